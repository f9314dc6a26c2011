/*
 * The frame that holds one banner placement on screen. load asks the mediation starter for a
 * banner and hands the frame to its container; each banner that a display result brings is put in
 * the frame, and the first one attaches the frame to the container and completes loadedFuture.
 * Refreshes run as a BannerTask under the retry manager: every refreshInterval seconds in AUTO
 * mode, once per manual refresh (BannerRetryTask) in MANUAL mode. The controller marks the view
 * once for destruction, and destroy cancels the request, the refreshes and the banner.
 */
package com.fyber.fairbid.ads.banner.internal

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.offerwall.BannerAutoRetry
import com.fyber.offerwall.BannerController
import com.fyber.offerwall.BannerRetryTask
import com.fyber.offerwall.BannerViewListener
import com.fyber.offerwall.MediationEventListener
import com.fyber.offerwall.MediationStarter
import com.fyber.offerwall.RetryManager
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class BannerView(
    activity: Activity,
    val placementId: Int,
    val mediationRequest: MediationRequest,
    val bannerController: BannerController,
    val scheduledExecutor: ScheduledExecutorService,
    val mainThreadExecutor: ExecutorService,
    val displayManager: MediationStarter,
    val refreshHandler: MediationEventListener,
    val activityProvider: ActivityProvider
) : FrameLayout(activity) {
    var internalBannerOptions: InternalBannerOptions =
        mediationRequest.internalBannerOptions ?: InternalBannerOptions()
        private set

    @JvmField
    val mInteractionOccurred = AtomicBoolean(false)

    @JvmField
    val waitingDestroy = AtomicBoolean(false)

    /** Completed with true when the first banner is put on screen. */
    val loadedFuture: SettableFuture<Boolean> = SettableFuture.create()

    /**
     * Runs the refreshes: a BannerRetryTask in MANUAL mode, a fixed-interval RetryManager in AUTO
     * mode with a refresh interval, none otherwise.
     */
    var retryManager: RetryManager? = null
        private set

    private var container: BannerViewListener? = null
    private var activityRef = WeakReference(activity)
    private var bannerWrapper: BannerWrapper? = null
    private var sizeChangeListener: BannerWrapper.OnSizeChangeListener? = null

    /** The shown banner's height in pixels, 0 while none has been laid out. */
    var adHeight = 0
        private set

    /** A smart banner spans the screen; other sizes wrap the network's banner. */
    val adWidth: Int
        get() = if (internalBannerOptions.bannerSize == BannerSize.SMART) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

    fun setOnSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) {
        sizeChangeListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        adHeight = h
        if (w != oldw || h != oldh) {
            sizeChangeListener?.onSizeChange(w, h)
        }
    }

    fun load(activity: Activity, bannerContainer: BannerViewListener) {
        activityRef = WeakReference(activity)
        container = bannerContainer
        retryManager = createRetryManager()
        request(mediationRequest)
    }

    private fun createRetryManager(): RetryManager? {
        val interval = mediationRequest.bannerRefreshInterval
        return when {
            internalBannerOptions.refreshMode == BannerOptions.RefreshMode.MANUAL ->
                BannerRetryTask(RefreshTask(), RetryManager.ListBackoffPolicy(longArrayOf(0), TimeUnit.SECONDS), scheduledExecutor)
            interval > 0 ->
                RetryManager(RefreshTask(), RetryManager.ListBackoffPolicy(longArrayOf(interval.toLong()), TimeUnit.SECONDS), scheduledExecutor)
            else -> null
        }
    }

    private fun request(request: MediationRequest) {
        displayManager.start(
            request,
            { displayResult, _, _ -> onDisplayResult(request, displayResult) },
            { error -> onRequestFailed(request, error) },
            BannerAutoRetry(this)
        )
    }

    private fun onDisplayResult(request: MediationRequest, displayResult: DisplayResult) {
        val wrapper = displayResult.bannerWrapper
        if (waitingDestroy.get() || request.isCancelled) {
            wrapper?.destroyBanner(true)
            return
        }
        if (displayResult.isSuccess && wrapper != null && wrapper.isViewAvailable) {
            runOnMain { showBanner(wrapper) }
        } else {
            Logger.debug("BannerView - no banner to show for placement $placementId: ${displayResult.errorMessage}")
            // A failed refresh keeps the banner that is on screen and waits for the next one.
            if (request.isRefresh) retryManager?.rescheduleTask()
        }
    }

    private fun onRequestFailed(request: MediationRequest, error: Throwable) {
        Logger.error("BannerView - the banner request for placement $placementId failed", error)
        if (request.isRefresh && !waitingDestroy.get()) retryManager?.rescheduleTask()
    }

    private fun showBanner(wrapper: BannerWrapper) {
        if (waitingDestroy.get()) {
            wrapper.destroyBanner(true)
            return
        }
        val previous = bannerWrapper
        bannerWrapper = wrapper
        removeAllViews()
        if (previous !== wrapper) previous?.destroyBanner(false)
        val bannerAdView = wrapper.realBannerView
        (bannerAdView.parent as? ViewGroup)?.removeView(bannerAdView)
        val width = if (wrapper.isUsingFullWidth) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        addView(bannerAdView, LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        wrapper.onBannerAttachedToView()

        if (!loadedFuture.isDone) {
            val activity = activityProvider.foregroundActivity ?: activityRef.get()
            val bannerContainer = container
            if (activity != null && bannerContainer != null) {
                bannerContainer.onBannerLoaded(this)
                bannerContainer.onBannerExpanded(this, activity)
                bannerContainer.onBannerClicked(this)
            }
            loadedFuture.set(true)
        }
        retryManager?.rescheduleTask()
    }

    /** Hides the frame and keeps its banner; the controller frees its location first. */
    fun hide() {
        runOnMain { visibility = GONE }
    }

    /**
     * Moves the loaded frame into another container with other position or container options; false
     * when there is no activity to attach it to.
     */
    fun swapContainer(options: InternalBannerOptions, bannerContainer: BannerViewListener): Boolean {
        val activity = activityProvider.foregroundActivity ?: activityRef.get() ?: return false
        container?.onBannerLoaded(this)
        internalBannerOptions = options
        mediationRequest.internalBannerOptions = options
        container = bannerContainer
        activityRef = WeakReference(activity)
        bannerContainer.onBannerExpanded(this, activity)
        return true
    }

    /** Shows the frame again in its (possibly new) container. */
    fun onContainerSwapped() {
        runOnMain {
            visibility = VISIBLE
            container?.onBannerClicked(this)
        }
    }

    /** True only for the first call: the caller then destroys the view. */
    fun markForDestroy(): Boolean = waitingDestroy.compareAndSet(false, true)

    fun destroy() {
        mediationRequest.isCancelled = true
        retryManager?.let {
            it.cancelled = true
            it.scheduledTask?.cancel(false)
        }
        runOnMain {
            container?.onBannerLoaded(this)
            bannerWrapper?.destroyBanner(true)
            bannerWrapper = null
            removeAllViews()
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainThreadExecutor.execute(action)
    }

    /** A refresh requests a new banner for the placement while the current one stays on screen. */
    private inner class RefreshTask : BannerTask() {
        override fun run() {
            if (waitingDestroy.get()) return
            // A hidden frame, or a banner that may not be replaced, keeps its banner until the next run.
            if (visibility != VISIBLE || bannerWrapper?.canRefresh() == false) {
                retryManager?.rescheduleTask()
                return
            }
            request(MediationRequest(mediationRequest).apply { isRefresh = true })
        }
    }
}
