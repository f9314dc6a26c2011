/*
 * Shows a full-screen reward dialog whose main button either starts an ad load or, once a reward
 * has arrived, closes the dialog through the LifecycleListener callback. Pressing the button while
 * no reward is held calls onCreate on the callback, shows a loading overlay and starts a 10-second
 * timeout that reports failure and calls onDestroy unless adsPlaySuccess or adsPlayFail has
 * cleared isLoadAds first. The host reports a result by calling setReward, which adds to running
 * coin and money totals, animates both counters up from their old values and starts a 6-second
 * countdown that closes the dialog by itself. The skip button, a rewarded button press and the end
 * of that countdown each report the reward flag through onVisibilityChanged and then call
 * hideProgress, which stops the timers and the button pulse.
 */
package com.ixtefen.aa.ui.dialog

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import galmenex.BaseDialog

import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.ixtefen.aa.R
import com.ixtefen.app.listener.LifecycleListener
import com.ixtefen.app.model.ContentRepository
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.aa.ui.view.DialogLoading
import com.ixtefen.app.utils.CacheImageUtils
import com.ixtefen.app.utils.UiThreadUtils

import kotlin.jvm.internal.Ref

import databinding.DialogNewbieBinding

import com.elrovik.animalcrushmatch.StringDecryptor

import melvovel.StringResources

class NewbieDialog(
    var mContext: Activity,
    var lifecycleOwner: LifecycleOwner,
    var newbieDialogCallBack: LifecycleListener
) : BaseDialog(mContext, R.style.NewbieDialogTheme) {

    lateinit var binding: DialogNewbieBinding
    /**
     * Set while an ad is loading; the timeout reports failure only if this is still true when it
     * fires, so adsPlaySuccess and adsPlayFail disarm it.
     */
    var isLoadAds = false
    /**
     * Becomes true in setReward and switches the main button from loading an ad to closing the
     * dialog.
     */
    var isGetReward = false
    /**
     * Running totals across every setReward call; the counter animations always finish on these
     * values.
     */
    var rewardCoin = 0.0
    var rewardMoney = 0.0

    override fun getLayout(inflater: LayoutInflater): View {
        binding = DialogNewbieBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {}

    override fun initView() {
        SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), null)
        // Holds only the offer type until the money counter animation first writes a number here.
        binding.totalText.text = "" + OfferWallManager.getCurrentOfferType() + ""
        dialogAnimation()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The icon changes only when the current item has a non-empty description path and the
        // download succeeds; a failure keeps the layout's default image.
        val product = ContentRepository.getCurrentItem()
        val imgUrl = product?.description
        if (imgUrl != null && !StringUtils.isEmpty(imgUrl)) {
            CacheImageUtils.fetchFileWithCallback(context, imgUrl, object : CacheImageUtils.DownloadCallback {
                override fun onSuccess(imagePath: String) {
                    Glide.with(context).load(imagePath).into(binding.iconImage)
                }

                override fun onFailure() {}
            })
        }

        binding.descText.text = OfferWallManager.getCurrentOfferType() + CacheImageUtils.randomCountText()
        startScaleAnimation()
        // Touch is handled by hand so the background can swap between pressed and normal;
        // returning true consumes every event on this area.
        binding.clickArea.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.clickArea.background = context?.resources?.getDrawable(R.mipmap.bg_button_pressed)
                }
                MotionEvent.ACTION_UP -> {
                    binding.clickArea.background = context?.resources?.getDrawable(R.mipmap.bg_button_normal)
                    // After a reward, releasing the button closes the dialog exactly as the skip
                    // button does.
                    if (isGetReward) {
                        val map = HashMap<String, Any>()
                        map[StringDecryptor.decrypt("","")] = StringDecryptor.decrypt("","")
                        SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("",""), map)
                        newbieDialogCallBack.onVisibilityChanged(isGetReward)
                        hideProgress()
                    } else {
                        SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("",""), null)
                        // Without a reward the press starts an ad load: the flag arms the timeout,
                        // the callback asks the host to load, and the overlay stays until success,
                        // failure or the 10-second timeout.
                        isLoadAds = true
                        newbieDialogCallBack.onCreate()
                        DialogLoading.DialogLoadingHolder.show(mContext)
                        adsTimeout.start()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    binding.clickArea.background = context?.resources?.getDrawable(R.mipmap.bg_button_normal)
                }
            }
            true
        }
        binding.skipButton.setOnClickListener {
            val map = HashMap<String, Any>()
            map[StringDecryptor.decrypt("","")] = StringDecryptor.decrypt("","")
            SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("",""), map)
            newbieDialogCallBack.onVisibilityChanged(isGetReward)
            hideProgress()
        }
    }

    private var scaleAnimator: ValueAnimator? = null

    fun startScaleAnimation() {
        // Pulses the button from full size to 90% and back each second, repeating until
        // hideProgress cancels it.
        scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.clickArea.apply {
                    scaleX = scale
                    scaleY = scale
                }
            }
            start()
        }
    }

    /**
     * Six-second auto-close started by showRewardView; each tick shows whole seconds left by
     * integer division, e.g. 3400 ms left shows 3.
     */
    private val rewardCountdown = object : CountDownTimer(6000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.countdownText.text = "" + millisUntilFinished / 1000 + StringDecryptor.decrypt("","")
        }
        override fun onFinish() {
            val map = HashMap<String, Any>()
            map[StringDecryptor.decrypt("","")] = StringDecryptor.decrypt("","")
            SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("",""), map)
            newbieDialogCallBack.onVisibilityChanged(isGetReward)
            hideProgress()
        }
    }

    /**
     * Ten-second guard for an ad load; ticks do nothing and only the finish acts.
     */
    private val adsTimeout = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            if (isLoadAds) {
                adsPlayFail()
                newbieDialogCallBack.onDestroy()
            }
        }
    }

    /**
     * Clears the loading flag and overlay; the timeout keeps running but does nothing when it ends
     * because isLoadAds is now false.
     */
    fun adsPlaySuccess() {
        isLoadAds = false
        DialogLoading.DialogLoadingHolder.dismiss()
    }

    /**
     * Same cleanup as a success, plus a short toast telling the user the ad failed.
     */
    fun adsPlayFail() {
        isLoadAds = false
        DialogLoading.DialogLoadingHolder.dismiss()
        Toast.makeText(mContext, StringResources.getDecryptedString(mContext, R.string.ad_play_failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Totals are captured before adding so each counter runs from the old value to the new one,
     * e.g. a coin total of 20 plus 30 counts from 20 up to 50.
     */
    fun setReward(coin: Double, money: Double) {
        val map = HashMap<String, Any>()
        map[StringDecryptor.decrypt("","")] = money
        SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("",""), map)
        adsPlaySuccess()
        isGetReward = true

        val startMoney = rewardMoney
        val startCoin = rewardCoin
        val moneySuffix = OfferWallManager.getDecimalScale()

        rewardMoney += money
        rewardCoin += coin

        val steps = 10
        // Both counters share this one 600 ms ref, so if the coin animation shortens it, the money
        // animation started later begins from the shortened value.
        val duration = Ref.DoubleRef()
        duration.element = 600.0

        // The coin counter starts 500 ms after the reward and the money counter 1100 ms after, so
        // they play one after the other.
        UiThreadUtils.runOnUiThreadDelayed({ animateCoinCount(coin, steps, duration, this, startCoin) }, 500L)
        UiThreadUtils.runOnUiThreadDelayed({ animateMoneyCount(money, steps, moneySuffix, duration, this, startMoney) }, 1100L)

        showRewardView()
    }

    /**
     * Switches the layout from its loading state to the received state and starts the auto-close
     * countdown.
     */
    fun showRewardView() {
        binding.loadingView.visibility = View.GONE
        binding.rewardIcon.setImageResource(R.mipmap.ic_reward_received)
        binding.adLoadingView.visibility = View.GONE
        binding.successGroup.visibility = View.VISIBLE
        binding.countdownText.visibility = View.VISIBLE
        binding.moneyGroup.visibility = View.GONE
        binding.hintText.text = StringResources.getResourceString(context, R.string.reward_received_hint)
        binding.skipButton.visibility = View.GONE
        rewardCountdown.start()
    }

    fun dialogAnimation() {
        // Plays the container animator, pops the box image in then bounces it, and starts the
        // light view animation that dismiss later clears.
        val animator = AnimatorInflater.loadAnimator(context, R.animator.ad_container_anim).apply {
            setTarget(binding.adContainer)
            start()
        }

        val animSet = AnimatorSet().apply {
            val alphaAnim = ObjectAnimator.ofFloat(binding.boxImage, StringDecryptor.decrypt("",""), 0f, 1f).apply { duration = 300 }
            val scaleXAnim = ObjectAnimator.ofFloat(binding.boxImage, StringDecryptor.decrypt("",""), 0f, 1.15f).apply { duration = 300 }
            val scaleYAnim = ObjectAnimator.ofFloat(binding.boxImage, StringDecryptor.decrypt("",""), 0f, 1.15f).apply { duration = 300 }
            val bounceXAnim = ObjectAnimator.ofFloat(binding.boxImage, StringDecryptor.decrypt("",""), 1.15f, 1f, 1f, 1f, 1.02f, 1f).apply { duration = 300 }
            val bounceYAnim = ObjectAnimator.ofFloat(binding.boxImage, StringDecryptor.decrypt("",""), 1.15f, 1f, 1f, 1f, 1.02f, 1f).apply { duration = 300 }

            // Scale and fade run together for 300 ms; both bounce animators are placed after that
            // group, so they start together once it ends.
            play(scaleXAnim).with(alphaAnim).with(scaleYAnim)
                .before(bounceXAnim)
                .before(bounceYAnim)
        }
        animSet.start()

        val lightAnim = AnimationUtils.loadAnimation(mContext, R.anim.light_anim)
        lightAnim.interpolator = LinearInterpolator()
        binding.lightView.startAnimation(lightAnim)
    }

    override fun dismiss() {
        super.dismiss()
        // Stops the light view animation once the window has gone.
        binding.lightView.clearAnimation()
    }

    override fun show() {
        // Not focusable while showing so the immersive flags are kept
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show()
        window?.decorView?.let { fullScreenImmersive(it) }
        // Focus is given back only after the immersive flags are on the decor view, so the dialog
        // can take key input again.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun fullScreenImmersive(view: View) {
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Empties the container before handing it out, so each ad placed in it replaces whatever was
     * there.
     */
    fun getAdContainer(): ViewGroup {
        binding.adContainer.removeAllViews()
        return binding.adContainer
    }

    /**
     * Cancels both timers and the pulse before the base class hides, so neither timer fires and
     * the pulse stops after the dialog closes.
     */
    override fun hideProgress() {
        adsTimeout.cancel()
        rewardCountdown.cancel()
        scaleAnimator?.cancel()
        super.hideProgress()
    }

    companion object {

        // Counts the coin text up from startValue in steps of at least 1
        private fun animateCoinCount(amount: Double, steps: Int, duration: Ref.DoubleRef, dialog: NewbieDialog, startValue: Double) {
            var stepValue = amount / steps
            // If a tenth of the amount is under one coin, each step becomes one coin and the time
            // shrinks to one interval per coin: amount 5 with 600 ms gives 5 × 60 = 300 ms.
            if (stepValue < 1.0) {
                stepValue = 1.0
                duration.element = amount / 1 * (duration.element / steps)
            }
            val total = duration.element
            object : CountDownTimer(total.toLong(), (total / steps).toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    // Counts elapsed intervals, e.g. total 600 with 420 ms left gives (600 − 420)
                    // / 60 = 3 steps; the coin gain is truncated to a whole number.
                    val elapsedSteps = ((duration.element - millisUntilFinished) / (duration.element / steps)).toInt()
                    val added = (stepValue * elapsedSteps).toInt()
                    dialog.binding.coinText.text = StringDecryptor.decrypt("", "") +
                            OfferWallManager.formatAmountPlain(startValue + added, false) + ""
                }

                override fun onFinish() {
                    // Writes the stored running total, so the text always ends on the exact amount
                    // whatever the ticks showed.
                    dialog.binding.coinText.text = StringDecryptor.decrypt("", "") +
                            OfferWallManager.formatAmountPlain(dialog.rewardCoin, false) + ""
                }
            }.start()
        }

        // Counts the money text up from startValue in steps of at least minStep
        private fun animateMoneyCount(amount: Double, steps: Int, minStep: Double, duration: Ref.DoubleRef, dialog: NewbieDialog, startValue: Double) {
            var stepValue = amount / steps
            // Same scheme with minStep as the floor and no truncation: with minStep 0.01 and 600
            // ms, amount 0.05 gives 0.05 / 0.01 × 60 = 300 ms.
            if (stepValue < minStep) {
                stepValue = minStep
                duration.element = amount / minStep * (duration.element / steps)
            }
            val total = duration.element
            object : CountDownTimer(total.toLong(), (total / steps).toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    val elapsedSteps = ((duration.element - millisUntilFinished) / (duration.element / steps)).toInt()
                    val added = stepValue * elapsedSteps
                    dialog.binding.totalText.text = StringDecryptor.decrypt("", "") + OfferWallManager.getCurrentOfferType() +
                            OfferWallManager.formatAmount(startValue + added, false) + ""
                }

                override fun onFinish() {
                    // Ends on the stored money total, prefixed with the offer type.
                    dialog.binding.totalText.text = StringDecryptor.decrypt("", "") + OfferWallManager.getCurrentOfferType() +
                            OfferWallManager.formatAmount(dialog.rewardMoney, false) + ""
                }
            }.start()
        }
    }
}
