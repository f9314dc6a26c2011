/*
 * Hosts the withdraw screen: it shows the user's balance card, a pager of withdraw options, a
 * country picker and a first-run guide overlay, and hands the actual work to a WithdrawPresenter
 * that calls back through WithdrawView. onCreateView attaches the presenter and inflates the
 * binding, then onViewCreated loads orders, wires the views, loads the user and shows the guide;
 * onResume refreshes the card and reloads the list on each resume. The guide step is kept in
 * MmkvStore and moves forward from 0 through 1 to 2, where the overlay hides. Shared singletons
 * such as ContentRepository, UserManager and AppEnvironment supply country, user and amount data.
 */
package com.ixtefen.aa.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import galmenex.AppFlags

import com.blankj.utilcode.util.KeyboardUtils
import com.ixtefen.aa.R
import com.ixtefen.data.bean.net.ItemGroup
import com.ixtefen.data.bean.net.OrderGroup
import com.ixtefen.data.bean.net.StatsSummary
import com.ixtefen.app.bean.other.ItemInfo
import com.ixtefen.app.bean.other.StatusMessage
import com.ixtefen.app.listener.ActionListener
import com.ixtefen.app.listener.ErrorListener
import com.ixtefen.app.model.ContentRepository
import com.ixtefen.app.model.OrderManager
import com.ixtefen.app.outside.AppEnvironment
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.app.ui.activity.DetailActivity
import com.ixtefen.aa.ui.view.DialogLoading.DialogLoadingHolder
import com.ixtefen.aa.ui.view.DialogLoading.LoadingConfig
import com.ixtefen.app.utils.TaskScheduler
import com.squareup.picasso.Picasso

import databinding.WithdrawBinding

import talrinex.ListRepository
import talrinex.UserManager
import talrinex.WithdrawPresenter

import app.dialog.BannerDialog

import com.elrovik.animalcrushmatch.StringDecryptor

import tccon.DeviceInfoReporter

import melvovel.MmkvStore
import melvovel.StringResources
import melvovel.ErrorIgnoreA

/**
 * lifecycleOwner defaults to the process-wide owner and is the owner handed to
 * OrderManager.loadOrders and DeviceInfoReporter.recordTouch; builder is passed to the pager as
 * its data listener.
 */
class WithdrawFragment @JvmOverloads constructor(
    var showType: Boolean = false,
    var builder: MaskConfig = MaskConfig(),
    var lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
) : Fragment(),
    WithdrawPresenter.WithdrawView {
    /**
     * Assigned in onCreateView, so any method touching binding must run after that callback.
     */
    lateinit var binding: WithdrawBinding
    private var maskShowListener: OnMaskShowListener? = null

    var thisModel: WithdrawPresenter = WithdrawPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OrderManager.loadOrders(lifecycleOwner, true)
        initView()
        loadUserInfo(false)
        setupButtons()
    }

    fun setupButtons() {
        // The guide mask gets an empty click listener so that taps on the overlay are consumed
        // instead of reaching the views behind it.
        binding.guideMask.setOnClickListener(::noOpClick)
        binding.guideNextButton.setOnClickListener { v: View -> this.advanceStep() }
        binding.guideConfirmButton.setOnClickListener { v: View -> this.advanceStep() }
        binding.guideSkipButton.setOnClickListener { v: View -> this.onDismissStepClick(v) }
        // Called last so the overlay reflects the stored step as soon as the buttons are wired.
        refreshStep()
    }

    /**
     * openPicker is true only when called from onPickerClick without a cached user; the picker
     * then opens once the user is available, and the loading dialog shown by that caller is
     * dismissed.
     */
    fun loadUserInfo(openPicker: Boolean) {
        UserManager.loadUser(
            this.activity,
            object : ActionListener {
                override fun onStart() {
                    val user = UserManager.getUser()!!
                    // The run block chooses the country header: if ContentRepository.countryCode
                    // is non-empty and differs from the decrypted comparison value, the first user
                    // item whose code matches it ignoring case fills title, subtitle and icon, and
                    // the block returns early; only an empty code or one equal to that value
                    // reaches the default header at the end.
                    run {
                        if (ContentRepository.countryCode != "") {
                            if (!ContentRepository.countryCode.equals(StringDecryptor.decrypt(
                                    "",
                                    ""
                                ), ignoreCase = true)
                            ) {
                                for (item in user.items) {
                                    // Null items and items with other codes are skipped; for
                                    // example a stored code "br" matches an item coded "BR"
                                    // because case is ignored.
                                    if (item == null || !item.code.equals(
                                            ContentRepository.countryCode,
                                            ignoreCase = true
                                        )
                                    ) {
                                        continue
                                    }
                                    binding.countryTitle.text = item.title
                                    binding.countrySubtitle.text = item.subtitle
                                    binding.countryTitle.visibility = View.VISIBLE
                                    binding.countryExtraView.visibility = View.VISIBLE
                                    // The icon is loaded only for a non-empty detail URL;
                                    // otherwise the previous icon stays.
                                    if (item.detail.length > 0) {
                                        Picasso.get().load(item.detail).placeholder(R.mipmap.ic_country_placeholder)
                                            .error(R.mipmap.ic_country_placeholder)
                                            .into(binding.countryIcon)
                                    }
                                    return@run
                                }
                                // Reached when no item matches, which leaves the header as it was
                                // rather than switching to the default.
                                return@run
                            }
                        }

                        binding.countrySubtitle.text = AppEnvironment.defaultCountryText
                        Picasso.get().load(R.mipmap.ic_country_placeholder).into(binding.countryIcon)
                        binding.countryTitle.visibility = View.GONE
                        binding.countryExtraView.visibility = View.GONE
                    }
                    if (openPicker) {
                        thisModel.showPicker()
                        DialogLoadingHolder.dismiss()
                    }
                }

                // Dismisses the loading dialog here as well, so it closes even when onStart's
                // picker branch does not run.
                override fun onFinish() {
                    if (openPicker) {
                        DialogLoadingHolder.dismiss()
                    }
                }
            })
    }

    interface OnMaskShowListener {
        fun onMaskShow()
        fun onMaskHide()
    }

    /**
     * Both flags are fixed at construction: showMask is always false and defaultMask reads
     * AppFlags once per instance.
     */
    class MaskConfig {
        val showMask: Boolean = false
        val defaultMask: Boolean = AppFlags.INSTANCE.isEnabled()
    }

    fun setOnMaskShowListener(listener: OnMaskShowListener) {
        maskShowListener = listener
    }

    override fun showFailMsg(msg: String) {
        // The toast is posted through TaskScheduler with the fragment passed back as fragment, and
        // its context is taken from that parameter; an empty msg falls back to the withdraw_failed
        // string.
        TaskScheduler.post2(TaskScheduler.Task2(this, ErrorIgnoreA) { fragment, _ ->
            if (msg == "") {
                Toast.makeText(
                    fragment.requireContext(),
                    StringResources.getDecryptedString(fragment.requireContext(), R.string.withdraw_failed),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun showLoading() {
        // The dialog is cancelable, so the user can dismiss it before closeLoading is called.
        DialogLoadingHolder.show(
            requireContext(), LoadingConfig.Builder()
                .setCancelable(true).build()
        )
    }

    override fun closeLoading() {
        DialogLoadingHolder.dismiss()
    }

    /**
     * Enabled state and background are set together so the button never looks enabled while
     * disabled.
     */
    override fun onWithdrawBtnChange(enable: Boolean) {
        binding.withdrawButton.isEnabled = enable
        if (enable) {
            binding.withdrawButton.setBackgroundResource(R.drawable.bg_withdraw_enabled)
        } else {
            binding.withdrawButton.setBackgroundResource(R.drawable.bg_withdraw_disabled)
        }
    }

    override fun updateCardData(response: StatsSummary) {
        // The amount text is the current offer-type prefix followed by the formatted mean, for
        // example a prefix "$" and a formatted "12.50" give "$12.50"; initCard then refreshes the
        // ratio and limit lines.
        binding.cardAmountText.text =
            (OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(
                response.mean,
                false
            ))
        initCard()
    }

    override fun onDataLoad(success: Boolean, data: MutableList<ItemGroup>) {
        if (success) {
            if (!data.isEmpty()) {
                binding.withdrawButton.visibility = View.VISIBLE
                // The SDK listener is notified only when the loaded list is non-empty.
                SdkCore.getInstance().notifyListener(StringDecryptor.decrypt("", ""), null)
            }
            binding.pagerView.setListData(data)
            binding.errorLayout.visibility = View.GONE
            binding.withdrawButton.visibility = View.VISIBLE
            binding.pagerView.visibility = View.VISIBLE
        } else {
            binding.errorLayout.visibility = View.VISIBLE
            binding.withdrawButton.visibility = View.GONE
            binding.pagerView.visibility = View.GONE
            // On failure the error layout replaces the pager and button, and its retry button
            // reloads with true.
            binding.retryButton.setOnClickListener { onRetryClick(it) }
        }
    }

    private fun onRetryClick(view: View) {
        thisModel.loadData(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before inflation so it is bound to this view before
        // onViewCreated starts its calls.
        thisModel.attach(requireActivity() as AppCompatActivity, this)
        binding = WithdrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun initView() {
        if (builder.showMask) {
            binding.maskedView.visibility = View.INVISIBLE
        }
        // The expandable section starts hidden and is opened by maskToggle.
        binding.expandableLayout.visibility = View.GONE
        binding.expandToggle.setOnClickListener(this.maskToggle)

        binding.countryPicker.setOnClickListener(::onPickerClick)
        binding.backButton.setOnClickListener(::onCloseClick)
        binding.detailButton.setOnClickListener(::onOpenClick)
        binding.withdrawButton.setOnTouchListener(::onWithdrawTouch)

        binding.pagerView.setDataListener(builder)
        binding.pagerView.setupViewPager(this)
        // onMessage forwards only non-null country codes to the presenter; onErrorInfo schedules a
        // request only for a non-null item but always passes the item, null included, to
        // setAccount and then refreshes the withdraw button.
        binding.pagerView.setPagerViewListener(object : ErrorListener {
            override fun onMessage(code: String?) {
                if (code != null) {
                    thisModel.setCountryCode(code)
                }
            }

            override fun onErrorInfo(item: StatusMessage?) {
                if (item != null) {
                    ListRepository.scheduleRequest(ItemInfo.create(item.hint), item.status)
                }
                thisModel.setAccount(item)
                thisModel.updateWithdrawButton()
            }
        })
        binding.helpButton.setOnClickListener(this::onHelpClick)

        // Under a Chinese locale the back button and detail arrow are mirrored horizontally by
        // scaleX -1.
        if (OfferWallManager.isChineseLocale()) {
            binding.backButton.scaleX = -1f
            binding.detailArrow.scaleX = -1f
        }
    }

    fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    fun onOpenClick(view: View) {
        DetailActivity.launch(requireContext(), 2)
    }

    fun onHelpClick(view: View) {
        val dialog = BannerDialog(requireActivity())
        dialog.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared price list kept in ContentRepository when this fragment is destroyed.
        ContentRepository.prices.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the card and list are refreshed on return from DetailActivity or
        // any other screen.
        initCard()
        thisModel.loadData(false)
    }


    /**
     * Hides the keyboard first; with a cached user the picker opens at once, otherwise a loading
     * dialog is shown and loadUserInfo(true) opens the picker once the user arrives.
     */
    fun onPickerClick(view: View) {
        activity?.let { it1 -> KeyboardUtils.hideSoftInput(it1) }
        if (UserManager.getUser() != null) {
            thisModel.showPicker()
        } else {
            DialogLoadingHolder.show(context)
            loadUserInfo(true)
        }
    }

    fun noOpClick(view: View?) {
        //Do nothing
    }

    /**
     * Every touch event on the withdraw button is recorded, but only ACTION_UP triggers
     * refreshAccount(true); returning true consumes the event, so the view's own click handling
     * does not run.
     */
    fun onWithdrawTouch(view: View, motionEvent: MotionEvent): Boolean {
        DeviceInfoReporter.recordTouch(
            lifecycleOwner,
            motionEvent, StringDecryptor.decrypt("", "")
        )
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            thisModel.refreshAccount(true)
        }
        return true
    }

    // Moves the guide from step 0 to 1 or from step 1 to 2.
    private fun advanceStep() {
        val step: Int? = MmkvStore.getInt(StringDecryptor.decrypt("", ""))
        // A missing step or a step of 2 or more leaves the store untouched; the overlay is
        // refreshed in every case.
        if (step != null) {
            when (step) {
                0 -> {
                    MmkvStore.putValue(StringDecryptor.decrypt("", ""), 1)
                }

                1 -> {
                    MmkvStore.putValue(StringDecryptor.decrypt("", ""), 2)
                }
            }
        }
        this.refreshStep()
    }

    fun initCard() {
        // Both ratio labels get the same text, the offer-type prefix followed by
        // AppEnvironment.ratio formatted.
        binding.ratioText.text = OfferWallManager.getCurrentOfferType()+
                OfferWallManager.formatAmount((AppEnvironment.ratio), false)
        binding.ratioTextSecondary.text = OfferWallManager.getCurrentOfferType()+
                OfferWallManager.formatAmount((AppEnvironment.ratio), false)
        // The limit line needs requireContext, so it is set only while the fragment is attached,
        // as initCard can also run from updateCardData.
        if (isAdded()) {
            binding.limitText.text =
            ("" + OfferWallManager.formatAmount((AppEnvironment.limit),
                false)
                    + " "
                    + StringResources.getDecryptedString(requireContext(), R.string.withdraw_limit_unit))

        }
    }

    /**
     * The getter builds a new listener on each access; each click flips the expandable section and
     * sets the matching arrow icon.
     */
    private val maskToggle: View.OnClickListener
        get() = View.OnClickListener {
            if (binding.expandableLayout.isExpanded) {
                binding.expandableLayout.collapse()
                binding.expandArrow.setImageResource(R.mipmap.ic_arrow_collapsed)
            } else {
                binding.expandableLayout.expand()
                binding.expandArrow.setImageResource(R.mipmap.ic_arrow_expanded)
            }
        }

    /**
     * Skipping writes step 2 directly, which ends the guide on any step.
     */
    private fun onDismissStepClick(view: View) {
        MmkvStore.putValue(StringDecryptor.decrypt("", ""), 2)
        this.refreshStep()
    }

    /**
     * Applies a chosen country to the header the same way loadUserInfo does, loading the icon only
     * for a non-empty detail URL.
     */
    override fun onCountryDataReload(item: OrderGroup.GroupItem) {
        binding.countryTitle.text = (item.title)
        binding.countrySubtitle.text = (item.subtitle)
        binding.countryTitle.visibility = View.VISIBLE
        binding.countryExtraView.visibility = View.VISIBLE
        if (item.detail.length > 0) {
            Picasso.get().load(item.detail).placeholder(R.mipmap.ic_country_placeholder)
                .error(R.mipmap.ic_country_placeholder)
                .into(binding.countryIcon)
        }
    }

    // Shows the guide overlay while the stored guide step is below 2.
    private fun refreshStep() {
        // Both step views are hidden first so at most one is visible after this runs.
        binding.guideStepOne.visibility = View.GONE
        binding.guideStepTwo.visibility = View.GONE
        val storedStep = MmkvStore.getInt(StringDecryptor.decrypt("", ""))
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "") + storedStep
        val step: Int = storedStep!!
        // For example a stored step of 1 shows the mask and step two and calls onMaskShow; a step
        // of 2 hides the mask and calls onMaskHide; a negative step shows the mask with neither
        // step view.
        if (step < 2) {
            binding.guideMask.visibility = View.VISIBLE
            if (maskShowListener != null) {
                maskShowListener!!.onMaskShow()
            }
            when (step) {
                0 -> {
                    binding.guideStepOne.visibility = View.VISIBLE
                }

                1 -> {
                    binding.guideStepTwo.visibility = View.VISIBLE
                }
            }
        } else {
            binding.guideMask.visibility = View.GONE
            if (maskShowListener != null) {
                maskShowListener!!.onMaskHide()
            }
        }
    }
}
