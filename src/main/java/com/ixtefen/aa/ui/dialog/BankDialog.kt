/*
 * Shows a modal dialog with banked totals from StatsModel.data and runs a per-second countdown
 * before extraction opens up. initView loads the metrics, the remaining seconds and a stored flag,
 * builds the badge animation and may request a cached refresh. initData then renders the amounts
 * and picks one of three states: enabled, counting down or idle. The countdown is a Handler loop:
 * startCountdown posts message 1, and each tick reposts while time remains, refreshing the data
 * once at ten seconds. After showExtractActions, tapping the badge or footer submits an extract
 * request, and its result reaches BankDialogListener before the dialog closes.
 */
package com.ixtefen.aa.ui.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.dialog.HtmlMessageDialog
import galmenex.BaseDialog
import com.ixtefen.aa.R
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.app.utils.CacheImageUtils
import com.ixtefen.app.listener.CallListener
import com.ixtefen.app.model.StatsModel
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.app.bean.other.Metrics
import com.ixtefen.data.bean.net.MetricsSummary
import com.ixtefen.data.bean.net.SensorReading
import com.ixtefen.aa.ui.view.DialogLoading
import binding.BankBinding
import com.elrovik.animalcrushmatch.StringDecryptor
import tccon.NetworkApi
import melvovel.MmkvStore
import melvovel.StringResources

/**
 * mContext supplies resources and hosts the loading overlay and toasts, and lifecycleOwner scopes
 * each NetworkApi call. bankDialogListener may be null, in which case a successful extract leaves
 * the dialog open.
 */
class BankDialog(
    var mContext: Activity,
    var lifecycleOwner: LifecycleOwner,
    var bankDialogListener: BankDialogListener?
) :
    BaseDialog(mContext, R.style.DialogStyle) {


    /**
     * Created in initView and null until then, which is why dismiss and showExtractActions check
     * it before use.
     */
    var translationYAnim: ObjectAnimator? = null

    /**
     * Cancelling the animator and clearing every queued message (a null token matches all) stops
     * the infinite animation and the countdown loop. Without this they would keep running and
     * writing to views after the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        if (translationYAnim != null) {
            translationYAnim!!.cancel()
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Snapshot of StatsModel.data taken in initView and replaced on each refresh; it is lateinit,
     * so reading it before initView runs throws.
     */
    lateinit var bankBean: Metrics
    /**
     * Remaining seconds, lowered by one per handler tick; zero or below means the countdown has
     * finished.
     */
    var extractTime: Long = 0L
    /**
     * Stored flag read in initView; it only decides whether the plain tip or the countdown tip
     * shows while waiting.
     */
    var isBankExtract = false
    lateinit var binding: BankBinding

    override fun getLayout(inflater: LayoutInflater): View {
        binding = BankBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Relies on initView having set bankBean. For example, with total 5.0 and ratio 2.0 the
     * balance shows the offer type followed by formatAmount(7.0); with hits 2 and misses 3,
     * countText shows 5 and autoFitDetail shows 3, each followed by the count unit.
     */
    override fun initData() {

        binding.balanceText.text = "" + OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(bankBean.total + bankBean.ratio, false)
        binding.countText.text = (bankBean.getHits() + bankBean.getMisses()).toString() + StringResources.getDecryptedString(
            mContext, R.string.count_unit
        )
        binding.amountText.text = "" + OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(bankBean.total, false)
        binding.autoFitDetail.text = bankBean.getMisses().toString() + StringResources.getDecryptedString(
            mContext, R.string.count_unit
        )
        // Any misses enable extraction at once; otherwise the footer is disabled and the hits
        // decide whether a countdown runs.
        if (bankBean.getMisses() > 0) {
            binding.tipText.setTextStr(Html.fromHtml(StringResources.getDecryptedString(mContext, R.string.extract_tip)))
            showExtractActions()
        } else {
            binding.footerLayout.isEnabled = false
            binding.footerLayout.background = mContext.resources.getDrawable(R.mipmap.bg_extract_disabled)
            binding.strokeValue.setStrokeColor(mContext.resources.getColor(R.color.extract_disabled_stroke))

            binding.strokeValue.setTextColor(mContext.resources.getColor(R.color.extract_disabled_text))
            // With hits pending, the remaining time is shown and ticking starts; with neither hits
            // nor misses, the disabled button just reads extract now.
            if (bankBean.getHits() > 0) {
                if (isBankExtract) {

                    binding.strokeValue.setText(CacheImageUtils.formatDuration(extractTime))
                    binding.tipText.setTextStr(Html.fromHtml(StringResources.getDecryptedString(mContext, R.string.extract_tip)))
                } else {

                    binding.strokeValue.setText(CacheImageUtils.formatDuration(extractTime))
                    binding.tipText.setTextStr(
                        Html.fromHtml(
                            String.format(
                                StringResources.getDecryptedString(
                                    mContext,
                                    R.string.extract_countdown_tip
                                ), CacheImageUtils.formatDuration(extractTime)
                            )
                        )
                    )
                }

                // Starts ticking even when extractTime is already zero or below; the first tick
                // then goes straight to the finished branch.
                startCountdown()
            } else {
                binding.strokeValue.setText(StringResources.getResourceString(mContext, R.string.extract_now))
                binding.tipText.setTextStr(Html.fromHtml(StringResources.getDecryptedString(mContext, R.string.extract_tip)))
            }
        }
    }

    /**
     * Sets the labels, loads the data and builds the animation; the bean, time and flag read here
     * feed initData and the handler.
     */
    override fun initView() {
        binding.titleText.setText(StringResources.getResourceString(mContext, R.string.bank_title))
        binding.subtitleText.setText(StringResources.getResourceString(mContext, R.string.bank_subtitle))
        binding.confirmText.setText(StringResources.getResourceString(mContext, R.string.bank_confirm))
        binding.strokeValue.setText(StringResources.getResourceString(mContext, R.string.extract_now))

        SdkCore.getInstance().notifyListener(StringDecryptor.decrypt("", ""), null)
        bankBean = StatsModel.data
        extractTime = StatsModel.getElapsedSeconds()
        isBankExtract = MmkvStore.getBoolean(StringDecryptor.decrypt("", ""), false)
        binding.closeButton.setOnClickListener(View.OnClickListener { view -> dismiss() })

        // The animated property name comes from StringDecryptor. Values run 0, 60, 0 over 3000 ms
        // and repeat forever, but the animation only starts from showExtractActions.
        translationYAnim = ObjectAnimator.ofFloat(binding.badgeImage, StringDecryptor.decrypt("", ""), 0F, 60F, 0F)
        translationYAnim?.setDuration(3000L)
        translationYAnim?.repeatCount = ObjectAnimator.INFINITE
        translationYAnim?.repeatMode = ObjectAnimator.RESTART
        // A refresh is fetched only when fewer than 10 seconds remain and no misses are waiting.
        // The loading overlay appears only if time has already run out.
        if (extractTime < 10) {
            if (bankBean.getMisses() > 0) {

            } else {
                if (extractTime <= 0) {
                    DialogLoading.DialogLoadingHolder.show(mContext)
                }

                // On success the bean and time are reloaded from StatsModel rather than from the
                // callback argument, and the countdown starts here only if time is still zero or
                // below. On error only the overlay is hidden.
                NetworkApi.observeCached(
                    lifecycleOwner,
                    1,
                    object : CallListener<ApiResult<MetricsSummary>?> {
                        override fun onError(e: Exception) {
                            DialogLoading.DialogLoadingHolder.dismiss()
                        }

                        override fun onSuccess(t: ApiResult<MetricsSummary>?) {
                            bankBean = StatsModel.data
                            extractTime = StatsModel.getElapsedSeconds()
                            DialogLoading.DialogLoadingHolder.dismiss()
                            if (extractTime <= 0) {
                                startCountdown()
                            }


                        }
                    })
            }
        }
    }

    // Counts the extract timer down once per second and refreshes the dialog when it runs out
    var handler: Handler = Handler(Handler.Callback { msg ->
        if (msg.what == 1) {
            // Example: with extractTime 12, a tick sets 11, shows it and reposts; two ticks later
            // it reaches 10, which also triggers the refresh below.
            extractTime--

            if (extractTime <= 0) {
                // When the countdown finishes, the balance shows only ratio and countText only
                // hits, unlike initData, which shows total plus ratio and hits plus misses.
                if (bankBean.getMisses() > 0) {
                    binding.balanceText.text = "" + OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(bankBean.ratio, false)
                    binding.balanceText.setBackgroundText( "" + OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(
                        bankBean.ratio,
                        false
                    ))
                    binding.countText.text = bankBean.getHits().toString() + StringResources.getDecryptedString(
                        mContext, R.string.count_unit
                    )
                    binding.amountText.text = "" + OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(bankBean.total, false)
                    binding.amountText.setBackgroundText("" + OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(bankBean.total, false))
                    binding.autoFitDetail.text = bankBean.getMisses().toString() + StringResources.getDecryptedString(
                        mContext, R.string.count_unit
                    )
                    binding.footerLayout.isEnabled = true
                    binding.footerLayout.background = mContext.resources.getDrawable(R.mipmap.bg_extract_enabled)
                    binding.strokeValue.setStrokeColor(mContext.resources.getColor(R.color.extract_enabled_stroke))

                    binding.strokeValue.setTextColor(mContext.resources.getColor(R.color.extract_enabled_text))
                    showExtractActions()
                }else {
                    binding.footerLayout.isEnabled = false
                    binding.footerLayout.background = mContext.resources.getDrawable(R.mipmap.bg_extract_disabled)
                    binding.strokeValue.setStrokeColor(mContext.resources.getColor(R.color.extract_disabled_stroke))

                    binding.strokeValue.setTextColor(mContext.resources.getColor(R.color.extract_disabled_text))
                }
                binding.strokeValue.setText(StringResources.getResourceString(mContext, R.string.extract_now))
                binding.tipText.setTextStr(Html.fromHtml(StringResources.getDecryptedString(mContext, R.string.extract_tip)))
            } else {
                binding.strokeValue.setText(CacheImageUtils.formatDuration(extractTime))
                if (!isBankExtract) {
                    binding.tipText.setTextStr(
                        Html.fromHtml(
                            String.format(
                                StringResources.getDecryptedString(
                                    mContext,
                                    R.string.extract_countdown_tip
                                ), CacheImageUtils.formatDuration(extractTime)
                            )
                        )
                    )
                }
                // The next tick is posted only in this branch, so the loop stops once time reaches
                // zero.
                startCountdown()
            }
            // Refreshes once when exactly ten seconds remain; the reloaded extractTime replaces
            // the running value, and the tick already posted carries on from it. Errors are
            // ignored.
            if (extractTime == 10L) {
                NetworkApi.observeCached(
                    lifecycleOwner,
                    1,
                    object : CallListener<ApiResult<MetricsSummary>?> {
                        override fun onError(e: Exception) {

                        }

                        override fun onSuccess(t: ApiResult<MetricsSummary>?) {
                            bankBean = StatsModel.data
                            extractTime = StatsModel.getElapsedSeconds()
                        }
                    })
            }
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        true
    })

    /**
     * Makes the badge visible, starts its animation and makes both badge and footer submit. It is
     * called when misses exist, either from initData or when the countdown ends.
     */
    fun showExtractActions() {
        binding.badgeImage.visibility = View.VISIBLE
        if (translationYAnim != null) {
            translationYAnim!!.start()
        }
        binding.badgeImage.setOnClickListener { view -> submitExtract() }
        binding.footerLayout.setOnClickListener { view -> submitExtract() }
    }

    /**
     * Each call queues one tick one second out; the handler reposts only while time remains, and
     * dismiss clears the queue.
     */
    fun startCountdown() {
        handler.sendEmptyMessageDelayed(1, 1000L)
    }

    /**
     * The loading overlay stays up until the request returns, whether it succeeds or fails.
     */
    fun submitExtract() {
        SdkCore.getInstance().notifyListener(StringDecryptor.decrypt("", ""), null)
        DialogLoading.DialogLoadingHolder.show(mContext)
        NetworkApi.requestDefault(
            lifecycleOwner,
            object : CallListener<ApiResult<SensorReading>?> {
                override fun onSuccess(t: ApiResult<SensorReading>?) {
                    SdkCore.getInstance().notifyListener(StringDecryptor.decrypt("", ""), null)
                    DialogLoading.DialogLoadingHolder.dismiss()
                    // If there is no listener, or the response holds no SensorReading, the dialog
                    // stays open after the overlay closes.
                    if (bankDialogListener != null) {
                        val item = t?.getData(SensorReading::class.java)
                        if (item != null) {
                            StringDecryptor.decrypt("", "")
                            StringDecryptor.decrypt("", "")
                            Math.abs(item.angle)
                            Math.abs(item.width)
                            // A positive offset first shows an HtmlMessageDialog with the
                            // formatted height, and the listener is called and this dialog closed
                            // only from that dialog's callback. Otherwise both happen immediately.
                            if (item.offset > 0.0) {
                                HtmlMessageDialog(
                                    mContext,
                                    OfferWallManager.formatAmount(item.height.toDouble(), false)
                                ) {
                                    bankDialogListener!!.onExtracted(
                                        Math.abs(item.angle), Math.abs(item.width)
                                    )
                                    dismiss()
                                }.show()
                            } else {
                                bankDialogListener!!.onExtracted(
                                    Math.abs(item.angle), Math.abs(item.width)
                                )
                                dismiss()
                            }
                        }
                    }
                }

                // A failure leaves the dialog and its click handlers in place, so the user can tap
                // again.
                override fun onError(e: Exception) {
                    DialogLoading.DialogLoadingHolder.dismiss()
                    Toast.makeText(
                        mContext,
                        StringResources.getDecryptedString(mContext, R.string.request_failed),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            })
    }

    /**
     * Receives the absolute values of the response's angle and width, in that order, right before
     * the dialog is dismissed.
     */
    interface BankDialogListener {
        fun onExtracted(totalAmount: Double, itemCount: Int)
    }
}
