/*
 * Places a banner view in a PopupWindow that floats over the current activity's decor view, and
 * keeps the popup's position and size in step with the banner and the screen. Control enters
 * through the banner callbacks. onBannerExpanded records the banner, the activity, the orientation
 * and the notch height. onBannerClicked builds and shows the popup while a show is pending, and
 * onBannerLoaded clears that flag and dismisses the popup. Size requests from the banner wrapper
 * and a one-shot layout listener on the popup's parent feed updatePopupSize, which recomputes
 * offsets from the shared inset, notch and override fields. After the first sized layout, the
 * container also listens to decor view layouts so it can re-place the popup when the orientation
 * changes.
 */
package com.fyber.offerwall

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.internal.InsetCompat
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.PopupWindowCompatLayoutType
import java.util.concurrent.atomic.AtomicBoolean

/**
 * onBannerExpanded must run before the other callbacks, because the screen-size getters and the
 * root view getter throw while activity is null.
 */
class PopupBannerContainer(
    private val bannerOptions: InternalBannerOptions,
    private val screenUtils: ScreenUtils,
    private val bannerController: BannerEventListener
) : BannerViewListener, View.OnLayoutChangeListener,
    PopupWindow.OnDismissListener, BannerWrapper.OnSizeChangeListener {
    /**
     * The activity the banner is attached to.
     */
    private var activity: Activity? = null

    /**
     * Set when the banner still has to be shown once [onBannerClicked] is received.
     */
    private var pendingShow = false

    /**
     * A PopupWindow object is used to handle the visualisation of the banner.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Set by onBannerExpanded; updatePopupSize throws while it is still null.
     */
    private var bannerView: BannerView? = null
    /**
     * Notch height in pixels from the reflective lookup. It is 0 when that lookup fails and -1
     * when the context reports no notch. A value of 0 or more changes which window value is saved
     * and turns off clipping in updatePopupSize.
     */
    private var notchHeight = 0
    /**
     * Copied onto the popup's content view when the popup is created, and again on each size
     * change while it is showing.
     */
    private var savedSystemUiFlags = 0

    /**
     * Returns the root DecorView of the Window that the banner is embedded to.
     */
    private val rootDecorView: View
        get() {
            val activity = activity
                ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
            return activity.window?.decorView?.rootView
                ?: throw IllegalStateException("PopupViewPopupContainer - window was null")
        }

    /**
     * Bottom inset of the root view, used when positioning the popup.
     */
    private var bottomInset = 0

    /**
     * Top inset of the root view, used when positioning the popup.
     */
    private var topInset = 0

    /**
     * True when the banner asked for MATCH_PARENT height; calculateYOffset then uses the whole
     * screen height as the banner height.
     */
    private var matchParentHeight: Boolean = false

    /**
     * Whether the activity was last laid out in landscape orientation.
     */
    private val isLandscape = AtomicBoolean(false)


    /**
     * Width and height requested through onSizeChange. 0 means no request and -1 (MATCH_PARENT)
     * means the full display size; the layout listener applies them and then resets both to 0.
     */
    private var widthOverride = 0
    private var heightOverride = 0

    override fun onBannerExpanded(bannerView: BannerView, activity: Activity) {
        this.bannerView = bannerView
        this.activity = activity
        // Seeds the value that onLayoutChange compares against, so only a real flip in orientation
        // re-places the popup.
        isLandscape.set(activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        notchHeight = if (NotchSupport.hasNotch(bannerView.context)) {
            // Read the notch size through Huawei's HwNotchSizeUtil.
            try {
                val mNotchSizeUtilClass =
                    activity.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val notchSizeMethod = mNotchSizeUtilClass.getMethod("getNotchSize")
                notchSizeMethod.invoke(mNotchSizeUtilClass) as IntArray
            } catch (ignored: Throwable) {
                // Any failure of the reflective lookup gives a height of 0, which still counts as
                // a notch because it is not -1.
                intArrayOf(0, 0)
            }[1]
        } else {
            -1
        }
        // The popup exists only after onBannerClicked has built it; before that, the show is
        // deferred through pendingShow.
        if (popupWindow != null) {
            showPopupWindow(
                bannerView,
                InsetCompat.isLayoutInDisplayCutoutShortEdges(activity.window) || NotchSupport.hasNotch(activity)
            )
        } else {
            pendingShow = true
        }
    }

    override fun onBannerClicked(bannerView: BannerView) {
        // Goes ahead only when a show is pending and the banner's interaction flag is not set.
        if (pendingShow && !bannerView.mInteractionOccurred.get()) {
            // If it is already showing, nothing to do here.
            if (popupWindow?.isShowing == true) {
                return
            }
            // The popup takes the banner's ad width and wraps its content height; registering as
            // the size listener lets the banner resize it later.
            popupWindow = PopupWindow(
                bannerView, bannerView.adWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bannerView.setOnSizeChangeListener(this)

            // Disable popup animations
            popupWindow?.animationStyle = 0
            val decorWindow = activity?.window
            if (activity == null || decorWindow == null) {
                throw IllegalStateException("PopupViewPopupContainer - either activity or window was null")
            } else {
                // The window's system UI visibility is saved.
                savedSystemUiFlags =
                    decorWindow.attributes.systemUiVisibility
                popupWindow?.contentView?.let {
                    it.systemUiVisibility = savedSystemUiFlags
                }

                // Full screen mode covers layouts that extend into the short-edge cutout and
                // activities with a notch. Only in that mode are insets read, and the popup is
                // shown without clipping.
                val fullScreenMode = InsetCompat.isLayoutInDisplayCutoutShortEdges(decorWindow) ||
                        NotchSupport.hasNotch(activity!!)
                if (fullScreenMode) {
                    bottomInset = InsetCompat.getBottomInset(rootDecorView)
                    topInset = InsetCompat.getTopInset(rootDecorView)
                }
                // Outside full screen mode, Android P and later use the attached-dialog type and
                // earlier releases use a sub panel.
                val windowType = if (fullScreenMode) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                } else {
                    WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
                }
                PopupWindowCompatLayoutType.setWindowLayoutType(popupWindow, windowType)
                showPopupWindow(bannerView, fullScreenMode)
                // Cleared after showing, so a second click does not rebuild the popup.
                pendingShow = false
            }
        }
    }

    /**
     * Returns a negative offset measured from the bottom of the root decor view, which is the
     * showAsDropDown anchor. Example: screen height 1920, no insets, notch 0, bottom position and
     * ad height 150 give -150. Top position gives -1920 plus the top inset.
     */
    private fun calculateYOffset(bannerView: BannerView): Int {
        val screenHeight = screenHeight
        val displayWidth = screenWidth
        // In portrait the notch height, at least 0, is subtracted from both
        // insets; in landscape the screen offset is 0.
        val screenOffset = if (screenHeight > displayWidth) 0.coerceAtLeast(notchHeight) else 0
        val offsetHeight = bottomInset - screenOffset
        val offsetHeight2 = topInset - screenOffset
        return if (bannerOptions.position == Gravity.BOTTOM) {
            // When the banner reports no positive height, the height falls back to 90 dp on
            // tablets and 50 dp otherwise.
            val bannerHeight = if (matchParentHeight) {
                this.screenHeight
            } else {
                (bannerView.adHeight.takeIf { it > 0 } ?: screenUtils.dpToPx(
                    if (screenUtils.isTablet()) 90 else 50
                )).toInt()
            }
            -bannerHeight - offsetHeight
        } else {
            -(this.screenHeight) + offsetHeight2
        }
    }

    private val screenWidth: Int
        get() {
            val activity = activity
                ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
            // Uses the root view's width and falls back to display metrics only when the window or
            // decor view is missing; a root width of 0 before layout is returned as it is.
            return activity.window?.decorView?.rootView?.width ?: run {
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                metrics.widthPixels
            }
        }

    /**
     * Same lookup as screenWidth, for the height.
     */
    private val screenHeight: Int
        get() {
            val activity = activity
                ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
            return activity.window?.decorView?.rootView?.height ?: run {
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                metrics.heightPixels
            }
        }

    /**
     * Stores the requested size for the next layout pass. While the popup is showing, it reapplies
     * the saved UI flags and re-arms the layout listener, which applies the size once the parent
     * is laid out.
     */
    override fun onSizeChange(width: Int, height: Int) {
        widthOverride = width
        heightOverride = height
        matchParentHeight = height == ViewGroup.LayoutParams.MATCH_PARENT
        if (popupWindow?.isShowing == true) {
            popupWindow?.contentView?.systemUiVisibility = savedSystemUiFlags

            // Falls back to the banner's root view when the content view has no ViewGroup parent.
            val group = (popupWindow?.contentView?.parent as? ViewGroup)
                ?: bannerView?.rootView as? ViewGroup

            group?.apply {
                id = android.R.id.content
                addOnLayoutChangeListener(layoutListener)
            }
        }
    }

    /**
     * Shows the [PopupWindow] anchored to the root view. If the activity is finishing,
     * the banner is handed back to the controller instead of being shown.
     *
     * @param bannerView     the [BannerView] to be shown.
     * @param fullScreenMode whether clipping of the [PopupWindow] has to be disabled.
     */
    private fun showPopupWindow(
        bannerView: BannerView, fullScreenMode: Boolean
    ) {
        // Centres the popup horizontally only when a width override exists; for example, screen
        // 1080 and override 720 give an x offset of 180.
        val xOffset = if (widthOverride > 0) (screenWidth - widthOverride) / 2 else 0

        val yOffset = calculateYOffset(bannerView)

        popupWindow?.isTouchable = true
        if (fullScreenMode) {
            popupWindow?.isClippingEnabled = false
        }
        // When the activity is finishing, no popup is shown; instead the controller's visibility
        // callback receives the banner's placement id.
        if (activity?.isFinishing == false) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The gravity argument of showAsDropDown needs API 19. Both branches then re-align
                // size and position through updatePopupSize.
                popupWindow?.showAsDropDown(
                    rootDecorView, xOffset, yOffset, Gravity.CENTER
                )
                popupWindow?.let { updatePopupSize(it.width, it.height) }
            } else {
                popupWindow?.showAsDropDown(rootDecorView, xOffset, yOffset)
                popupWindow?.let { updatePopupSize(it.width, it.height) }
            }
        } else {
            Logger.debug("PopupViewPopupContainer - The banner can't be shown as the activity is either finished or being finished right now. We're destroying the banner so we can show it again later and keep the SDK on a 'good' state.")
            bannerController.onBannerVisibilityChanged(bannerView.placementId)
        }

        // Listen for the layout of the popup's container to adjust the popup size.
        ((popupWindow?.contentView?.parent as? ViewGroup)
            ?: bannerView.rootView as? ViewGroup)?.apply {
            // Registers the one-shot layoutListener that applies the size overrides once the
            // parent has a width. This happens even when the popup was not shown.
            id = android.R.id.content
            addOnLayoutChangeListener(layoutListener)
        }
    }

    /**
     * Stops reacting to decor view layouts once the popup is dismissed.
     */
    override fun onDismiss() {
        activity?.window?.decorView?.removeOnLayoutChangeListener(this)
    }

    override fun onBannerLoaded(bannerView: BannerView) {
        pendingShow = false
        // A newly loaded banner dismisses any popup still held, as long as the activity is not
        // finishing.
        if (isPopupShowing) {
            popupWindow?.dismiss()
        }
    }

    /**
     * True while a popup object exists and the activity is not finishing; it does not check
     * PopupWindow.isShowing.
     */
    private val isPopupShowing: Boolean
        get() = activity?.isFinishing == false && popupWindow != null

    /**
     * Waits for the first layout with a positive width, then removes itself, so it runs once per
     * registration.
     */
    private val layoutListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            if (v.width > 0) {
                v.removeOnLayoutChangeListener(this)
                // A positive override wins, -1 means the whole display in that dimension, and
                // anything else keeps the laid-out view size. For example, override 0 and view
                // width 1080 give 1080. Both overrides are then cleared for later passes.
                val flightWidth =
                    widthOverride.takeIf { it > 0 } ?: if (widthOverride == -1) {
                        Resources.getSystem().displayMetrics.widthPixels
                    } else {
                        v.width
                    }
                // Same rules as the width, applied to the height.
                val flightHeight =
                    heightOverride.takeIf { it > 0 } ?: if (heightOverride == -1) {
                        Resources.getSystem().displayMetrics.heightPixels
                    } else {
                        v.height
                    }
                // Reset values
                widthOverride = 0
                heightOverride = 0
                val window = activity?.window
                val popupWindow = popupWindow
                // From here on, the container follows decor view layouts through onLayoutChange
                // and dismissal through onDismiss.
                if (window != null && popupWindow != null) {
                    window.decorView.addOnLayoutChangeListener(this@PopupBannerContainer)
                    popupWindow.setOnDismissListener(this@PopupBannerContainer)
                    updatePopupSize(flightWidth, flightHeight)
                }
            }
        }
    }

    /**
     * Called whenever the activity's decor view is laid out again; re-positions the popup
     * when the orientation has changed.
     */
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Acts only while the popup is showing and the width has changed. compareAndSet lets one
        // update through for each actual change in landscape state, so repeated layouts in the
        // same orientation do nothing.
        if (popupWindow?.isShowing == true) {
            if (oldRight - oldLeft != right - left) {
                // Landscape is judged by the decor view's new bounds being wider than they are
                // tall.
                val isCurrentlyInLandscape = right - left > bottom - top
                if (isLandscape.compareAndSet(!isCurrentlyInLandscape, isCurrentlyInLandscape)) {
                    val activity = activity
                    val popupWindow = popupWindow
                    if (activity != null && popupWindow != null) {
                        if (InsetCompat.isLayoutInDisplayCutoutShortEdges(activity.window)) {
                            bottomInset = InsetCompat.getBottomInset(rootDecorView)
                            topInset = InsetCompat.getTopInset(rootDecorView)
                        }
                        // Keeps the popup's current size and recomputes only the offsets for the
                        // new screen.
                        updatePopupSize(popupWindow.width, popupWindow.height)
                    } else {
                        throw IllegalStateException("PopupViewPopupContainer - either activity or popUpWindow was null")
                    }
                }
            }
        }
    }

    /**
     * This method is used to recalculate the position and size of the [PopupWindow].
     *
     * @param popupWidth  the [PopupWindow] width to be set.
     * @param popupHeight the [PopupWindow] height to be set.
     */
    fun updatePopupSize(popupWidth: Int, popupHeight: Int) {
        // Recomputes the position from the current insets and screen size on each call, and moves
        // the popup only while isPopupShowing holds. Throws when no banner has been expanded yet.
        bannerView?.apply contentView@{
            val yOffset = calculateYOffset(this@contentView)
            val xOffset = if (popupWidth > 0) {
                (screenWidth - popupWidth) / 2
            } else 0

            if (isPopupShowing) {
                // With a notch height of 0 or more, clipping is turned off so the popup may extend
                // into the cutout.
                if (notchHeight >= 0) {
                    popupWindow?.isClippingEnabled = false
                }
                popupWindow?.update(
                    rootDecorView, xOffset, yOffset, popupWidth, popupHeight
                )
            }
        } ?: throw IllegalStateException("PopupViewPopupContainer - Unable to update the PopUpLayout: bannerView was null")
    }
}
