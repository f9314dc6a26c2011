/*
 * Shows a row of daily check-in slots backed by DailyLimitManager and forwards check-in clicks to
 * an ActionCallback. initView loads the items if none are loaded, binds each slot view to its
 * Record, marks slots as used or current, and wires the check-in button. doCheckIn reports the
 * current record, advances the counter and refreshes the slots after a delay. reloadView
 * recomputes the same state and rewires the button whenever the counter moves, resets or runs out.
 * The caller must assign checkInDialogCallback before any click or doCheckIn.
 */
package com.ixtefen.aa.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import galmenex.BaseDialog
import com.ixtefen.aa.R
import com.ixtefen.app.bean.other.Record
import com.ixtefen.app.model.DailyLimitManager
import com.ixtefen.app.utils.TaskScheduler
import ralneto.Listener
import databinding.CheckInBinding
import com.elrovik.animalcrushmatch.StringDecryptor
import melvovel.ErrorIgnoreA
import melvovel.ErrorIgnoreC

class CheckInDialog(mContext: Activity, closeAd: () -> Unit) : BaseDialog(mContext, R.style.CheckInTheme) {

    /**
     * Ten-second timer that invokes closeAd on finish; it is started only on clicks for an enabled
     * section, and success() or hideProgress() cancel it first.
     */
    private val loadTime = CheckInDialogAdTimer(closeAd)
    lateinit var binding: CheckInBinding
    var mContext = mContext
    lateinit var checkInDialogCallback : ActionCallback
    /**
     * Record of the current slot, reassigned by initView and reloadView and read by the click
     * handlers and doCheckIn.
     */
    lateinit var checkNow : Record
    /**
     * Slot views in day order; slot i is bound to DailyLimitManager.items[i], so items needs at
     * least seven entries.
     */
    val viewList: MutableList<Listener> = ArrayList()

    /**
     * The bonus icon shows only when the current section is enabled and nothing is recorded today.
     */
    private fun iconGV() {
        binding.apply {

            if (checkNow.section.isEnabled && !DailyLimitManager.isRecordedToday()) {
                bonusIcon.visibility = View.VISIBLE
            } else {
                bonusIcon.visibility = View.GONE
            }
        }
    }

    override fun getLayout(inflater: LayoutInflater): View {
        binding = CheckInBinding.inflate(inflater)
        return binding.root
    }
    override fun initView() {
        // Loads items only when the list is empty, so a later open reuses the loaded list.
        if (DailyLimitManager.items.size <= 0) DailyLimitManager.loadItems(context)
        DailyLimitManager.computeSecondsUntilReset()
        binding.apply {
            checkedButton.isEnabled = false
            // the entry after the last used one, wrapping back to the first
            val used = DailyLimitManager.getUsedCount() + 1
            // With seven items, a used count of 2 gives curIdx 3, and a used count of 6 gives 7,
            // which wraps to 0.
            val curIdx = if (used >= DailyLimitManager.items.size) 0 else used

            if (!DailyLimitManager.isRecordedToday()) {
                checkedButton.visibility = View.INVISIBLE
                checkInButton.visibility = View.VISIBLE
            } else {
                checkInButton.visibility = View.INVISIBLE
                checkedButton.visibility = View.VISIBLE
            }

            // Sends manager messages to messageText, replacing any earlier callback.
            DailyLimitManager.messageCallback = {msg -> messageText.text = msg}

            viewList.add(itemDay1)
            viewList.add(itemDay2)
            viewList.add(itemDay3)
            viewList.add(itemDay4)
            viewList.add(itemDay5)
            viewList.add(itemDay6)
            viewList.add(itemDay7)

            viewList.forEach {
                val index = viewList.indexOf(it)
                it.onRecord(DailyLimitManager.items[index])
            }

            
            val size = viewList.size
            
            // Slots 0 through the used count are flagged as used, and only curIdx is flagged as
            // current; with a used count of 2, slots 0-2 are used and slot 3 is current.
            repeat(size) {index ->
                viewList[index].onStateChanged(index >= 0 && index <= DailyLimitManager.getUsedCount(), index == curIdx)
            }

            checkNow = DailyLimitManager.items[curIdx]

            if (checkNow.section.isEnabled) {
                bonusIcon.visibility = View.VISIBLE
                // The enabled case starts the ad timer and reports true, then reports the first
                // tag whose label contains the StringDecryptor result, or ("", 0) if no tag
                // matches.
                checkInButton.setOnClickListener {
                    loadTime.start()
                    checkInDialogCallback.onCheckInResult(true, checkNow.hasTag(), checkNow.section.tags.size > 1, "${StringDecryptor.decrypt("", "")}${checkNow.title}")
                    val (tag, number) = checkNow.section.tags.filter { it.label.contains(
                        StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                        filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
                    } ?: Pair("", 0)
                    checkInDialogCallback.onStateUpdate(tag, number, checkNow.section.isVisible)
                }

            } else {
                bonusIcon.visibility = View.GONE
                // Same reporting as the enabled case, but it sends false and starts no timer.
                checkInButton.setOnClickListener {
                    checkInDialogCallback.onCheckInResult(false, checkNow.hasTag(), checkNow.section.tags.size > 1, "${StringDecryptor.decrypt("", "")}${checkNow.title}")
                    val (tag, number) = checkNow.section.tags.filter { it.label.contains(
                        StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                        filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
                    } ?: Pair("", 0)
                    checkInDialogCallback.onStateUpdate(tag, number, checkNow.section.isVisible)
                }
            }
            // Closing goes through hideProgress, which also cancels the ad timer.
            closeButton.setOnClickListener { hideProgress() }

            // A reset or exhaustion in the manager redraws the slots from its new state.
            DailyLimitManager.setListener(object : DailyLimitManager.Listener {
                override fun onReset() {
                    reloadView()
                }
                override fun onExhausted() {
                    reloadView()
                }
            })
        }
    }

    override fun initData() {}
    fun doCheckIn() {
        // The task lambda receives this dialog as its first argument, and the body works through
        // that argument.
        TaskScheduler.post2(TaskScheduler.Task2(this@CheckInDialog, ErrorIgnoreC) { dialog, _ ->

            val (tag, number) = dialog.checkNow.section.tags.filter { it.label.contains(
                StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
            } ?: Pair("", 0)

            // The tag is reported before the counter moves, so it belongs to the record being
            // checked in.
            dialog.checkInDialogCallback.onTaskReady(tag, number, dialog.checkNow.section.isVisible)

            DailyLimitManager.incrementCounter()

            // refresh the items once the counter has moved on
            TaskScheduler.postDelayed2(500L, TaskScheduler.Task2(dialog, ErrorIgnoreA) { target, _ ->
                target.reloadView()
            })
        })
    }

    /**
     * Rebuilds slot bindings, the current record and button state from the manager, for use after
     * the counter changes.
     */
    fun reloadView() {
        val used = DailyLimitManager.getUsedCount() + 1
        val curIdx = if (used >= DailyLimitManager.items.size) 0 else used
        viewList.forEachIndexed { index, it ->
            it.onStateChanged( index >= 0 &&  index <= DailyLimitManager.getUsedCount(), index == curIdx)
        }

        viewList.forEach {
            val index = viewList.indexOf(it)
            it.onRecord(DailyLimitManager.items[index])
        }
        
        val size = viewList.size
        
        repeat(size) {index ->
            viewList[index].onStateChanged(index >= 0 && index <= DailyLimitManager.getUsedCount(), index == curIdx)
        }
        checkNow = DailyLimitManager.items[curIdx]

        // When nothing is recorded today, the check-in button is re-enabled and shown; otherwise
        // it is hidden in favour of the checked button.
        if (!DailyLimitManager.isRecordedToday()) {
            binding.checkInButton.isEnabled = true
            binding.checkInButton.visibility = View.VISIBLE
        } else {
            binding.checkInButton.visibility = View.INVISIBLE
            binding.checkedButton.visibility = View.VISIBLE
        }

        if (checkNow.section.isEnabled) {
            binding.bonusIcon.visibility = View.VISIBLE
            // Handlers are rewired because the new current record may differ in whether its
            // section is enabled.
            binding.checkInButton.setOnClickListener {
                loadTime.start()
                checkInDialogCallback.onCheckInResult(true, checkNow.hasTag(), checkNow.section.tags.size > 1, "${StringDecryptor.decrypt("", "")}${checkNow.title}")
                val (tag, number) = checkNow.section.tags.filter { it.label.contains(
                    StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                    filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
                } ?: Pair("", 0)
                checkInDialogCallback.onStateUpdate(tag, number, checkNow.section.isVisible)
            }
        } else {
            binding.bonusIcon.visibility = View.GONE
            binding.checkInButton.setOnClickListener {
                checkInDialogCallback.onCheckInResult(false, checkNow.hasTag(), checkNow.section.tags.size > 1, "${StringDecryptor.decrypt("", "")}${checkNow.title}")
                val (tag, number) = checkNow.section.tags.filter { it.label.contains(
                    StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                    filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
                } ?: Pair("", 0)
                checkInDialogCallback.onStateUpdate(tag, number, checkNow.section.isVisible)
            }
        }
        // Runs last so the bonus icon is hidden if today is already recorded, overriding the
        // choice made just above.
        iconGV()
    }

    /**
     * Cancelling here stops closeAd from firing once the check-in succeeds.
     */
    fun success() {
        loadTime.cancel()
    }

    override fun hideProgress() {
        super.hideProgress()
        loadTime.cancel()
    }

}
