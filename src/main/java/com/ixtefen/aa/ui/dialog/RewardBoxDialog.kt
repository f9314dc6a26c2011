/*
 * Shows a full-screen reward box dialog. Releasing the open button marks an ad as loading, shows a
 * loading dialog, calls the callback's onCreate and starts a 10-second timeout. The host then
 * reports back through adsPlaySuccess, adsPlayFail or setReward, and each of these clears
 * isLoadAds, cancels the timeout and dismisses the loading dialog. setReward switches the layout
 * to the opened-box state and schedules count-up timers that move the coin and money texts from
 * their old totals to the new rewardCoin and rewardMoney. When addToBalance is true, part of the
 * reward is held back, shown later by playRewardAnimation, and then passed to setReward again with
 * addToBalance false.
 */
package com.ixtefen.aa.ui.dialog

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Html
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
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.aa.ui.view.DialogLoading
import com.ixtefen.app.utils.CacheImageUtils
import pelnorix.PaySdk
import com.ixtefen.app.utils.UiThreadUtils
import com.squareup.picasso.Picasso
import databinding.RewardBoxBinding
import com.elrovik.animalcrushmatch.StringDecryptor
import kotlin.jvm.internal.Ref
import melvovel.StringResources
import tccon.DeviceInfoReporter

/**
 * When isShowBg is false (the default), initData gives the window a transparent, undimmed,
 * full-size background. rewardBoxDialogCallBack receives onCreate when an ad is requested,
 * onDestroy when the timeout fires while loading, and onVisibilityChanged with the claimed flag
 * when the bottom layout is clicked.
 */
class RewardBoxDialog @JvmOverloads constructor(
    var mContext: Activity,
    var lifecycleOwner: LifecycleOwner,
    var rewardBoxDialogCallBack: LifecycleListener,
    var isShowBg: Boolean = false
) : BaseDialog(
    mContext, R.style.FullScreenDialog
) {
    /**
     * Set to true only by setReward. It picks the claimed or open button drawables in the touch
     * listener and is the value passed to onVisibilityChanged.
     */
    var isGetReward = false
    /**
     * irCoin and irMoney hold the share of a reward that setReward keeps back when addToBalance is
     * true. For example, rewardCoins 100 gives coins = ceil(100 / 1.1) = 91, so irCoin is 9.
     */
    var irCoin = 0.0
    var irMoney = 0.0
    /**
     * Running amount shown in amountText. It grows by the shown money share in setReward and by
     * irMoney at the end of playRewardAnimation.
     */
    var irTotalMoney = 0.0
    /**
     * True between an ad request on button release and the next success, failure or reward report.
     * The timeout only reports failure while this is still true.
     */
    var isLoadAds = false
    /**
     * rewardMoney and rewardCoin accumulate across every setReward call. The countdown onFinish
     * handlers display them as the final totals.
     */
    var rewardMoney = 0.0
    var rewardCoin = 0.0
    lateinit var binding: RewardBoxBinding
    private var pulseAnimator: ValueAnimator? = null
    /**
     * Single 10 s timeout whose ticks change nothing on screen. If nothing cancels it after it is
     * started on button release, onFinish reports failure and notifies the callback with
     * onDestroy.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            StringDecryptor.decrypt("", "")
            StringDecryptor.decrypt("", "")
        }

        override fun onFinish() {
            StringDecryptor.decrypt("", "")
            StringDecryptor.decrypt("", "") + isLoadAds
            if (isLoadAds) {
                adsPlayFail()
                rewardBoxDialogCallBack.onDestroy()
            }
        }
    }

    override fun getLayout(layoutInflater: LayoutInflater): View {
        binding = RewardBoxBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Stops the ad timeout and the button pulse before the base class runs hideProgress. The
     * bottom layout click reaches this path.
     */
    override fun hideProgress() {
        countDownTimer.cancel()
        pulseAnimator?.cancel()
        super.hideProgress()
    }

    override fun initData() {
        if (!isShowBg) {
            window?.let { win ->
                val color = 0x00000000u.toInt()
                win.setBackgroundDrawable(ColorDrawable(color))
                win.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                win.setDimAmount(0.0f)
            }
        }
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "") + StringResources.getResourceString(mContext, R.string.reward_box_tip)
        // The tip resource is parsed as HTML, so markup inside the string is rendered as styled
        // text.
        binding.messageView.setTextStr(Html.fromHtml(
            StringResources.getResourceString(mContext, R.string.reward_box_tip)
        ))
    }

    override fun initView() {
        SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), null)
        dialogAnimation()
        // Back presses and outside touches cannot close the dialog. It closes only through the
        // code paths below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The current item's description is used as an image URL. The image is downloaded to a
        // cache and then loaded by Glide from the local path. On failure, logoImage keeps whatever
        // the layout gives it.
        val order = ContentRepository.getCurrentItem()
        order?.description?.let { logoUrl ->
            StringDecryptor.decrypt("", "")
            StringDecryptor.decrypt("", "") + logoUrl
            if (!StringUtils.isEmpty(logoUrl)) {
                CacheImageUtils.fetchFileWithCallback(context, logoUrl, object : CacheImageUtils.DownloadCallback {
                    override fun onSuccess(path: String) {
                        Glide.with(context).load(path).into(binding.logoImage)
                    }

                    override fun onFailure() {
                    }
                })
            }
        }

        val currencySymbol = OfferWallManager.getCurrentOfferType()
        binding.balanceText.text = currencySymbol + PaySdk.formatAmount()
        startPulseAnimation()

        // Pressed and normal backgrounds are swapped by hand. Returning true consumes every event,
        // so ACTION_UP is what requests the ad, not a click listener.
        binding.linearContainer.setOnTouchListener { view, event ->
            DeviceInfoReporter.recordTouch(lifecycleOwner, event, StringDecryptor.decrypt("", ""))
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.linearContainer.background = resolveDrawable(
                        if (isGetReward) R.mipmap.btn_claimed_pressed else R.mipmap.btn_open_pressed
                    )
                }
                MotionEvent.ACTION_UP -> {
                    binding.linearContainer.background = resolveDrawable(
                        if (isGetReward) R.mipmap.btn_claimed_normal else R.mipmap.btn_open_normal
                    )
                    val tracker = SdkCore.getInstance().listener
                    tracker.onEvent(StringDecryptor.decrypt("", ""), null)
                    // The pending flag is raised before onCreate. If the host reports back
                    // synchronously inside onCreate, the cancel runs before the timer start below,
                    // but onFinish then finds isLoadAds false and does nothing.
                    isLoadAds = true
                    DialogLoading.DialogLoadingHolder.show(mContext)
                    rewardBoxDialogCallBack.onCreate()
                    countDownTimer.start()
                    StringDecryptor.decrypt("", "")
                    StringDecryptor.decrypt("", "")
                }
                MotionEvent.ACTION_CANCEL -> {
                    binding.linearContainer.background = resolveDrawable(
                        if (isGetReward) R.mipmap.btn_claimed_normal else R.mipmap.btn_open_normal
                    )
                }
            }
            true
        }

        // This is the close path: it reports whether a reward was claimed, then stops the timeout
        // and the pulse.
        binding.bottomLayout.setOnClickListener {
            val tracker = SdkCore.getInstance().listener
            tracker.onEvent(StringDecryptor.decrypt("", ""), null)
            rewardBoxDialogCallBack.onVisibilityChanged(isGetReward)
            hideProgress()
        }
    }

    fun showSuperSurprise() {
        binding.superText.text =
            StringResources.getResourceString(mContext, R.string.super_surprise)
    }

    /**
     * Starts the enter animator on adContainer and a pop on coinIcon, then spins rayImage. A
     * LinearInterpolator keeps the rotation speed constant across repeats.
     */
    fun dialogAnimation() {
        val bounceSet = AnimatorInflater.loadAnimator(
            context, R.animator.ad_container_enter
        )
        bounceSet.setTarget(binding.adContainer)
        bounceSet.start()
        val pulseSet = AnimatorSet()
        val coinAnimator = ObjectAnimator.ofFloat(binding.coinIcon, StringDecryptor.decrypt("", ""), 0.0f, 1.0f).apply {
            duration = 300
        }
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.coinIcon, StringDecryptor.decrypt("", ""), 0.0f, 1.15f).apply {
            duration = 300
        }
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.coinIcon, StringDecryptor.decrypt("", ""), 0.0f, 1.15f).apply {
            duration = 300
        }
        val normalizeX = ObjectAnimator.ofFloat(binding.coinIcon, StringDecryptor.decrypt("", ""), 1.15f, 1.0f, 1.0f, 1.0f, 1.02f, 1.0f).apply {
            duration = 300
        }
        val normalizeY = ObjectAnimator.ofFloat(binding.coinIcon, StringDecryptor.decrypt("", ""), 1.15f, 1.0f, 1.0f, 1.0f, 1.02f, 1.0f).apply {
            duration = 300
        }
        // Both before calls attach to the scaleX node. The two settling animators therefore start
        // together once the first three 300 ms animators end, running from 300 to 600 ms. Their
        // six values are spread evenly over that span.
        pulseSet.play(scaleXAnimator).with(coinAnimator).with(scaleYAnimator).before(normalizeX).before(normalizeY)
        pulseSet.start()
        val raySpin = AnimationUtils.loadAnimation(
            mContext, R.anim.rotate_infinite
        ).apply {
            interpolator = LinearInterpolator()
        }
        binding.rayImage.startAnimation(raySpin)
    }

    /**
     * Only clears the pending ad state. Granting the reward is left to setReward.
     */
    fun adsPlaySuccess() {
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
        isLoadAds = false
        countDownTimer.cancel()
        DialogLoading.DialogLoadingHolder.dismiss()
    }

    /**
     * Besides clearing the pending state, this shows a short failure toast. The countdown timeout
     * also calls it.
     */
    fun adsPlayFail() {
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
        isLoadAds = false
        countDownTimer.cancel()
        DialogLoading.DialogLoadingHolder.dismiss()
        Toast.makeText(
            mContext,
            StringResources.getResourceString(mContext, R.string.ads_play_fail),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The window is shown unfocusable while the immersive flags are set on its decor view, and
     * focus is allowed again afterwards. This keeps the system bars hidden while the dialog still
     * receives input.
     */
    override fun show() {
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        window?.let { win ->
            val rootView = win.decorView
            fullScreenImmersive(rootView)
        }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * Stops the ray spin and removes any ad views before the base dismissal.
     */
    override fun dismiss() {
        binding.rayImage.clearAnimation()
        binding.adContainer.removeAllViews()
        super.dismiss()
    }

    /**
     * Uses the theme-less getDrawable. It returns null when the dialog has no context.
     */
    private fun resolveDrawable(resId: Int): Drawable? {
        return context?.resources?.getDrawable(resId)
    }

    /**
     * Sticky immersive mode hides the status and navigation bars. The layout flags lay the content
     * out as if the bars were absent, so it does not shift when they appear briefly.
     */
    fun fullScreenImmersive(view: View) {
        val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        view.systemUiVisibility = flags
    }

    /**
     * Clears earlier ad views so the caller always receives an empty container.
     */
    fun getAdBannerContainer(): ViewGroup {
        binding.adContainer.removeAllViews()
        return binding.adContainer
    }

    /**
     * Swaps the closed-box headline and bottom area for the opened box, reward image, claimed text
     * and claimed button background.
     */
    fun showRewardedState() {
        binding.headlineLayout.visibility = View.GONE
        binding.overlayIcon.setImageResource(R.mipmap.img_box_opened)
        binding.linearBottomLayout.visibility = View.GONE
        binding.companionLayout1.visibility = View.VISIBLE
        binding.boxImage.visibility = View.VISIBLE
        Picasso.get().load(R.mipmap.img_box_reward).into(binding.boxImage)
        binding.linearCompanionTvContent11.text =
            StringResources.getResourceString(mContext, R.string.reward_box_claimed)
        binding.linearCompanionTvContent11.setTextColor(
            mContext.resources.getColor(R.color.reward_text_color)
        )
        binding.linearContainer.background =
            mContext.resources.getDrawable(R.mipmap.btn_claimed_normal)
        binding.linearCompanionButton11.text =
            StringResources.getResourceString(mContext, R.string.reward_box_button)
    }

    /**
     * Scales the button 1.0 → 0.9 → 1.0 every second, with repeatCount -1 meaning forever. At 500
     * ms the scale is 0.9. Only hideProgress cancels it.
     */
    fun startPulseAnimation() {
        pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f).apply {
            duration = 1000
            repeatCount = -1
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                binding.linearContainer.scaleX = fraction
                binding.linearContainer.scaleY = fraction
            }
            start()
        }
    }

    /**
     * Reports the money amount as an event, clears the pending ad state, marks the reward as
     * claimed, and schedules the count-up displays.
     */
    fun setReward(rewardCoins: Double, rewardMoney: Double, addToBalance: Boolean) {
        val adReward = HashMap<String, Any>()
        adReward[StringDecryptor.decrypt("", "")] = rewardMoney
        val tracker = SdkCore.getInstance().listener
        tracker.onEvent(StringDecryptor.decrypt("", ""), adReward)
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
        isLoadAds = false
        countDownTimer.cancel()
        DialogLoading.DialogLoadingHolder.dismiss()
        isGetReward = true
        var coins = rewardCoins
        var money = rewardMoney
        // The visible share is the reward divided by 1.1, and the remainder goes to irCoin and
        // irMoney. For example, money 0.55 shows 0.5 now and keeps about 0.05 back for the bonus
        // animation, which starts 2000 ms later.
        if (addToBalance) {
            binding.footerLayout.visibility = View.VISIBLE
            coins = Math.ceil(rewardCoins / 1.1)
            money = rewardMoney / 1.1
            irCoin = rewardCoins - coins
            irMoney = rewardMoney - money
            irTotalMoney += money
            binding.amountText.setTextStr(
                String.format(
                    StringResources.getResourceString(mContext, R.string.total_money_format),
                    OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(irTotalMoney, false)
                )
            )
            UiThreadUtils.runOnUiThreadDelayed({ playRewardAnimation() }, 2000)
        }
        // Totals are captured before adding, so each countdown starts from what was already on
        // screen.
        val previousMoney = this.rewardMoney
        val previousCoins = this.rewardCoin
        val minMoneyUnit = OfferWallManager.getDecimalScale()
        this.rewardMoney += money
        this.rewardCoin += coins
        // shared by both countdowns; the coin countdown may shorten it before the money countdown starts
        val duration = Ref.DoubleRef()
        // 600 ms is the base length of a countdown split into 10 steps.
        duration.element = 600.0
        // The coin countdown starts at 500 ms and may shrink the shared duration. The money
        // countdown starts at 1100 ms and takes that shorter value as its base. For example, 5
        // coins shorten 600 ms to 5 / 1 × (600 / 10) = 300 ms.
        UiThreadUtils.runOnUiThreadDelayed(
            { startCoinCountdown(coins, 10, duration, this, previousCoins) },
            500
        )
        UiThreadUtils.runOnUiThreadDelayed(
            { startMoneyCountdown(money, 10, minMoneyUnit, duration, this, previousMoney) },
            1100
        )
        showRewardedState()
    }

    /**
     * Shows the bonus layer and spins its ray. The sparkle runs rotateIn, hold and rotateOut for
     * 300 + 1500 + 300 = 2100 ms, which matches the delay below.
     */
    fun playRewardAnimation() {
        binding.bonusLayout.visibility = View.VISIBLE
        val spin = AnimationUtils.loadAnimation(
            mContext, R.anim.rotate_infinite
        ).apply {
            interpolator = LinearInterpolator()
        }
        binding.bonusRayImage.startAnimation(spin)
        val rotationSet = AnimatorSet()
        val rotateIn = ObjectAnimator.ofFloat(binding.sparkleImage, StringDecryptor.decrypt("", ""), -1080.0f, 0.0f).apply {
            duration = 300
        }
        // messageView is animated from 1.0 to 1.0, which changes nothing on screen. It only spaces
        // rotateIn and rotateOut 1500 ms apart.
        val hold = ObjectAnimator.ofFloat(binding.messageView, StringDecryptor.decrypt("", ""), 1.0f, 1.0f).apply {
            duration = 1500
        }
        val rotateOut = ObjectAnimator.ofFloat(binding.sparkleImage, StringDecryptor.decrypt("", ""), 0.0f, 1080.0f).apply {
            duration = 300
        }
        rotationSet.play(hold).before(rotateOut).after(rotateIn)
        rotationSet.start()
        // After 2100 ms the bonus layer is hidden and the held-back remainder is granted through
        // setReward with addToBalance false. That call leaves irTotalMoney alone, so the remainder
        // is added here before amountText is refreshed.
        UiThreadUtils.runOnUiThreadDelayed(
            {
                binding.bonusLayout.visibility = View.GONE
                binding.bonusRayImage.clearAnimation()
                setReward(irCoin, irMoney, false)
                irTotalMoney += irMoney
                binding.amountText.setTextStr(
                    String.format(
                        StringResources.getResourceString(mContext, R.string.total_money_format),
                        OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(irTotalMoney, false)
                    )
                )
            }, 2100
        )
    }

    companion object {
        /**
         * Counts coinText up from previousCoins. When a tenth of the coins is below 1, the
         * duration is shrunk in proportion and each step adds one whole coin. The new duration is
         * written to the shared ref, which later affects the money countdown.
         */
        fun startCoinCountdown(
            coins: Double,
            steps: Int,
            durationMs: Ref.DoubleRef,
            dialog: RewardBoxDialog,
            previousCoins: Double
        ) {
            val stepIncrement = coins / steps
            if (stepIncrement < 1.0) {
                durationMs.element = coins / 1.0 * (durationMs.element / steps)
            }
            val incrementPerStep = if (stepIncrement < 1.0) 1.0 else stepIncrement
            val dur = durationMs.element
            // The tick interval is one tenth of the duration, for example 60 ms for 600 ms.
            object : CountDownTimer(dur.toLong(), (dur / steps).toLong()) {
                override fun onTick(millis: Long) {
                    val total = durationMs.element
                    val elapsed = total - millis
                    val stepDuration = total / steps
                    // The step is derived from elapsed time, not from a tick count. For example,
                    // with total 600 and millis 420, elapsed is 180 and the step index is 3; with
                    // 50 coins the increment is 5, so 15 coins are shown above previousCoins.
                    val stepIndex = (elapsed / stepDuration).toInt()
                    val earned = (incrementPerStep * stepIndex).toInt()
                    dialog.binding.coinText.text = StringDecryptor.decrypt("", "") +
                        OfferWallManager.formatAmountPlain(previousCoins + earned, false) +
                        StringDecryptor.decrypt("", "")
                }

                /**
                 * The last frame shows the accumulated rewardCoin, whatever the intermediate ticks
                 * displayed.
                 */
                override fun onFinish() {
                    dialog.binding.coinText.text = StringDecryptor.decrypt("", "") +
                        OfferWallManager.formatAmountPlain(dialog.rewardCoin, false) +
                        StringDecryptor.decrypt("", "")
                }
            }.start()
        }

        /**
         * Same scheme as the coin countdown, but the smallest step is minMoneyUnit, and amounts
         * are prefixed with the offer type. For example, with money 0.05 and a unit of 0.01, the
         * step 0.005 is below the unit, so the duration becomes 0.05 / 0.01 × (base / 10), and
         * each step adds 0.01.
         */
        private fun startMoneyCountdown(
            money: Double,
            steps: Int,
            minMoneyUnit: Double,
            durationMs: Ref.DoubleRef,
            dialog: RewardBoxDialog,
            previousMoney: Double
        ) {
            val stepIncrement = money / steps
            if (stepIncrement < minMoneyUnit) {
                durationMs.element = money / minMoneyUnit * (durationMs.element / steps)
            }
            val incrementPerStep = if (stepIncrement < minMoneyUnit) minMoneyUnit else stepIncrement
            val dur = durationMs.element
            object : CountDownTimer(dur.toLong(), (dur / steps).toLong()) {
                override fun onTick(millis: Long) {
                    val total = durationMs.element
                    val elapsed = total - millis
                    val stepDuration = total / steps
                    val stepIndex = (elapsed / stepDuration).toInt()
                    val earned = incrementPerStep * stepIndex
                    dialog.binding.strokeFooter.text = StringDecryptor.decrypt("", "") +
                        OfferWallManager.getCurrentOfferType() +
                        OfferWallManager.formatAmount(previousMoney + earned, false) +
                        StringDecryptor.decrypt("", "")
                }

                /**
                 * The last frame shows the accumulated rewardMoney with the offer-type prefix.
                 */
                override fun onFinish() {
                    dialog.binding.strokeFooter.text = StringDecryptor.decrypt("", "") +
                        OfferWallManager.getCurrentOfferType() +
                        OfferWallManager.formatAmount(dialog.rewardMoney, false) +
                        StringDecryptor.decrypt("", "")
                }
            }.start()
        }
    }
}
