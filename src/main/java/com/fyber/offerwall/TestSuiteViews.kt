/*
 * Sets up the test suite's main-screen views for tablets and colours the mediation status panel by
 * how healthy the integration is. updateStatusView counts failing networks with
 * countFailingNetworks and checks for a missing plugin version. From those two facts it picks a
 * happy or sad background, icon, title and summary. updatePlacementsView only applies the tablet
 * layout changes to the placements section.
 */
package com.fyber.offerwall

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fyber.SdkStarter
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.sdk.R

/**
 * Returns how many of the relevant networks are not startable, less one when exactly one
 * AdMob or GAM entry is enabled but not verified.
 */
internal fun RelevantNetworkHolder.countFailingNetworks(): Int {
    var cnt = relevantNetworks.count { !it.isStartable() }
    // Example: three of eight networks are not startable and exactly one enabled but unverified
    // ADMOB entry exists, which gives 3 - 1 = 2. With two such ADMOB or GAM entries the result
    // stays 3.
    if (relevantNetworks
            .filter { setOf(Network.ADMOB, Network.GAM).contains(it.network) }
            .filter { it.isEnabled && !it.isVerified }
            .size == 1) {
        cnt--
    }
    return cnt
}

@Suppress("DEPRECATION")
fun updateStatusView(view: View, isTablet: Boolean) {
    val context = view.context
    val mediationStatusFrame = view.findViewById<View>(R.id.TestSuite_StatusFrame)

    // Tablet-only layout: close and back are hidden, the header is indented by 20dp converted to
    // pixels for this display, and the frame's minimum height is raised.
    if (isTablet) {
        mediationStatusFrame.findViewById<View>(R.id.TestSuite_CloseImageButton).visibility = View.GONE
        mediationStatusFrame.findViewById<View>(R.id.back).visibility = View.GONE

        mediationStatusFrame.findViewById<TextView>(R.id.TestSuite_StatusMediationHeader).let {
            val marginStartDp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                context.resources.displayMetrics
            ).toInt()

            val lp = it.layoutParams as RelativeLayout.LayoutParams

            // marginStart exists only from API 17, and leftMargin is set in every case so older
            // versions get the same indent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                lp.marginStart = marginStartDp
            }
            lp.leftMargin = marginStartDp
        }

        val frameMinimumHeight =
            mediationStatusFrame.resources.getDimension(R.dimen.fb_ts_main_screen_entries_height)
                .toInt()
        mediationStatusFrame.minimumHeight = frameMinimumHeight
    }

    val statusIcon = view.findViewById<ImageView>(R.id.TestSuite_StatusIcon)
    val mediationSummaryLabel = view.findViewById<TextView>(R.id.TestSuite_MediationSummaryLabel)
    val titleLabel = view.findViewById<TextView>(R.id.TestSuite_TitleLabel)
    val mediationStatusHeader = view.findViewById<TextView>(R.id.TestSuite_StatusMediationHeader)
    val backButton = view.findViewById<ImageView>(R.id.back)
    val closeButton = view.findViewById<ImageView>(R.id.TestSuite_CloseImageButton)

    val mediationAnalysis = ServiceLocator.instance.mediationAnalysis
    // Without mediation analysis nothing is coloured, but any tablet layout changes above have
    // already been applied.
    if (mediationAnalysis == null) {
        Logger.warn("MediationOverviewStatusView - unable to set up the view correctly: mediation analysis is null")
        return
    }

    val failedNetworks = mediationAnalysis.countFailingNetworks()
    val hasMissingPluginVersion = SdkStarter.getPluginVersion().isNullOrEmpty()

    // Any count at or below zero means no failing networks. The panel is happy only when that
    // holds and the plugin version is neither null nor empty.
    val hasNoIssues = failedNetworks <= 0 && !hasMissingPluginVersion

    // Tablets use drawable backgrounds and phones use plain colours, which gives four cases: happy
    // or sad on a tablet or a phone.
    val backgroundRes = when {
        hasNoIssues && isTablet -> R.drawable.fb_ts_happy
        hasNoIssues -> R.color.fb_ts_happy
        isTablet -> R.drawable.fb_ts_sad
        else -> R.color.fb_ts_sad_background
    }

    mediationStatusFrame.setBackgroundResource(backgroundRes)

    if (hasNoIssues) {
        statusIcon.setImageResource(R.drawable.fb_ic_smiley_happy)
        titleLabel.setText(R.string.fb_ts_mediation_status_happy)
        mediationSummaryLabel.setText(R.string.fb_ts_mediation_summary_happy)
    } else {
        statusIcon.setImageResource(R.drawable.fb_ic_smiley_sad)
        titleLabel.setText(R.string.fb_ts_mediation_status_sad)

        // Tablets get the summary string that carries the main-screen hint.
        val mediationSummaryResource = when {
            isTablet -> R.string.fb_ts_mediation_summary_sad_main_screen_hint
            else -> R.string.fb_ts_mediation_summary_sad
        }

        // The plugin message, when present, comes first. After it comes the network summary,
        // formatted with the failing count and the total number of relevant networks, for example
        // 2 and 8. With no failing networks, only the plugin message remains.
        val summaryMessage = buildString {
            if (hasMissingPluginVersion) {
                append(context.getString(R.string.fb_ts_plugin_issues_found))
                append("\n\n") // empty lines to split the plugin version message
            }
            if (failedNetworks > 0) {
                append(
                    context.getString(
                        mediationSummaryResource,
                        failedNetworks,
                        mediationAnalysis.relevantNetworks.size
                    )
                )
            }
        }
        mediationSummaryLabel.text = summaryMessage

        // Only the sad path recolours the three labels and the back and close icons with the sad
        // stroke colour; getColor is called without a theme.
        val strokeColor = view.resources.getColor(R.color.fb_ts_sad_stroke)

        arrayOf<View>(titleLabel, mediationSummaryLabel, mediationStatusHeader).forEach {
            (it as TextView).setTextColor(strokeColor)
        }

        arrayOf<View>(backButton, closeButton).forEach {
            (it as ImageView).setColorFilter(strokeColor)
        }
    }
}

@Suppress("DEPRECATION")
fun updatePlacementsView(view: View, isTablet: Boolean) {
    // Phones get no change. Tablets get the same header indent and minimum height as the status
    // frame, plus the placements background and hidden close and back buttons.
    if (isTablet) {
        val placementsView = view.findViewById<View>(R.id.TestSuite_Placements)

        placementsView.setBackgroundResource(R.drawable.fb_ts_placements)
        placementsView.findViewById<View>(R.id.TestSuite_CloseImageButton).visibility = View.GONE
        placementsView.findViewById<View>(R.id.back).visibility = View.GONE

        placementsView.findViewById<TextView>(R.id.placements_header).let {
            val marginStartDp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                it.context.resources.displayMetrics
            ).toInt()

            val lp = it.layoutParams as RelativeLayout.LayoutParams
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                lp.marginStart = marginStartDp
            }
            lp.leftMargin = marginStartDp
        }

        val backgroundMinimumHeight =
            placementsView.resources.getDimension(R.dimen.fb_ts_main_screen_entries_height)
                .toInt()
        placementsView.minimumHeight = backgroundMinimumHeight
    }
}
