package com.ixtefen.aa.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import base.BaseDialog
import com.ixtefen.aa.R
import com.ixtefen.app.bean.other.Record
import com.ixtefen.app.model.DailyLimitManager
import com.ixtefen.app.utils.TaskScheduler
import item.Listener
import databinding.CheckInBinding
import com.elrovik.animalcrushmatch.StringDecryptor
import melvovel.ErrorIgnoreA
import melvovel.ErrorIgnoreC

class CheckInDialog(mContext: Activity, closeAd: () -> Unit) : BaseDialog(mContext, R.style.CheckInTheme) {

    private val loadTime = CheckInDialogAdTimer(closeAd)
    lateinit var binding: CheckInBinding
    var mContext = mContext
    lateinit var checkInDialogCallback : ActionCallbacks
    lateinit var checkNow : Record
    val viewList: MutableList<Listener> = ArrayList()

    private fun iconGV() {
        binding.apply {

            if (checkNow.section.isBonus() && !DailyLimitManager.isRecordedToday()) {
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
        if (DailyLimitManager.items.size <= 0) DailyLimitManager.loadItems(context)
        DailyLimitManager.computeSecondsUntilReset()
        binding.apply {
            checkedButton.isEnabled = false
            // the entry after the last used one, wrapping back to the first
            val used = DailyLimitManager.usedCount + 1
            val curIdx = if (used >= DailyLimitManager.items.size) 0 else used

            if (!DailyLimitManager.isRecordedToday()) {
                checkedButton.visibility = View.INVISIBLE
                checkInButton.visibility = View.VISIBLE
            } else {
                checkInButton.visibility = View.INVISIBLE
                checkedButton.visibility = View.VISIBLE
            }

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
                it.bind(DailyLimitManager.items[index])
            }

            
            val size = viewList.size
            
            repeat(size) {index ->
                viewList[index].setState(index >= 0 && index <= DailyLimitManager.usedCount, index == curIdx)
            }

            checkNow = DailyLimitManager.items[curIdx]

            if (checkNow.section.isBonus()) {
                bonusIcon.visibility = View.VISIBLE
                checkInButton.setOnClickListener {
                    loadTime.start()
                    checkInDialogCallback.onAction(true, checkNow.hasTag(), checkNow.section.tags.size > 1, "${StringDecryptor.decrypt("", "")}${checkNow.title}")
                    val (tag, number) = checkNow.section.tags.filter { it.label.contains(
                        StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                        filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
                    } ?: Pair("", 0)
                    checkInDialogCallback.onSelect(tag, number, checkNow.section.day)
                }

            } else {
                bonusIcon.visibility = View.GONE
                checkInButton.setOnClickListener {
                    checkInDialogCallback.onAction(false, checkNow.hasTag(), checkNow.section.tags.size > 1, "${StringDecryptor.decrypt("", "")}${checkNow.title}")
                    val (tag, number) = checkNow.section.tags.filter { it.label.contains(
                        StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                        filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
                    } ?: Pair("", 0)
                    checkInDialogCallback.onSelect(tag, number, checkNow.section.day)
                }
            }
            closeButton.setOnClickListener { hideProgress() }

            DailyLimitManager.listener = object : DailyLimitManager.Listener {
                override fun onReset() {
                    reloadView()
                }
                override fun onExhausted() {
                    reloadView()
                }
            }
        }
    }

    override fun initData() {}
    fun doCheckIn() {
        TaskScheduler.post(TaskScheduler.Task2(this@CheckInDialog, ErrorIgnoreC) { dialog, _ ->

            val (tag, number) = dialog.checkNow.section.tags.filter { it.label.contains(
                StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
            } ?: Pair("", 0)

            dialog.checkInDialogCallback.onCheckIn(tag, number, dialog.checkNow.section.day)

            DailyLimitManager.incrementCounter()

            // refresh the items once the counter has moved on
            TaskScheduler.postDelayed(500L, TaskScheduler.Task2(dialog, ErrorIgnoreA) { target, _ ->
                target.reloadView()
            })
        })
    }

    fun reloadView() {
        val used = DailyLimitManager.usedCount + 1
        val curIdx = if (used >= DailyLimitManager.items.size) 0 else used
        viewList.forEachIndexed { index, it ->
            it.setState( index >= 0 &&  index <= DailyLimitManager.usedCount, index == curIdx)
        }

        viewList.forEach {
            val index = viewList.indexOf(it)
            it.bind(DailyLimitManager.items[index])
        }
        
        val size = viewList.size
        
        repeat(size) {index ->
            viewList[index].setState(index >= 0 && index <= DailyLimitManager.usedCount, index == curIdx)
        }
        checkNow = DailyLimitManager.items[curIdx]

        if (!DailyLimitManager.isRecordedToday()) {
            binding.checkInButton.isEnabled = true
            binding.checkInButton.visibility = View.VISIBLE
        } else {
            binding.checkInButton.visibility = View.INVISIBLE
            binding.checkedButton.visibility = View.VISIBLE
        }

        if (checkNow.section.isBonus()) {
            binding.bonusIcon.visibility = View.VISIBLE
            binding.checkInButton.setOnClickListener {
                loadTime.start()
                checkInDialogCallback.onAction(true, checkNow.hasTag(), checkNow.section.tags.size > 1, "${StringDecryptor.decrypt("", "")}${checkNow.title}")
                val (tag, number) = checkNow.section.tags.filter { it.label.contains(
                    StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                    filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
                } ?: Pair("", 0)
                checkInDialogCallback.onSelect(tag, number, checkNow.section.day)
            }
        } else {
            binding.bonusIcon.visibility = View.GONE
            binding.checkInButton.setOnClickListener {
                checkInDialogCallback.onAction(false, checkNow.hasTag(), checkNow.section.tags.size > 1, "${StringDecryptor.decrypt("", "")}${checkNow.title}")
                val (tag, number) = checkNow.section.tags.filter { it.label.contains(
                    StringDecryptor.decrypt("", "")) }.let { filteredTags ->
                    filteredTags.firstOrNull()?.let { Pair(it.label, it.count) }
                } ?: Pair("", 0)
                checkInDialogCallback.onSelect(tag, number, checkNow.section.day)
            }
        }
        iconGV()
    }

    fun success() {
        loadTime.cancel()
    }

    override fun hideProgress() {
        super.hideProgress()
        loadTime.cancel()
    }

}
