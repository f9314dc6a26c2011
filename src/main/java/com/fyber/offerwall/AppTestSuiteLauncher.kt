/*
 * Decides whether to show a debug-only dialog that prompts the developer to open the test suite,
 * and launches the test suite activity. showPopupIfNeeded reads the mediation analysis from the
 * service locator and counts failing networks. It then gates in order on config, on having
 * something to report, on a stored "was_displayed" flag and on a debuggable build, and shows the
 * dialog on the UI thread. The shared click handler either routes to the companion's openTestSuite
 * or records a permanent dismissal. It then closes the dialog and unregisters eventCallback from
 * the EventBus. testSuiteOpenedState uses an observable delegate that pushes every write to
 * onTestSuiteOpenedChanged.
 */
package com.fyber.offerwall

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.widget.Toast
import com.fyber.SdkStarter
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class AppTestSuiteLauncher(private val appInfo: SdkInfo) {
    /**
     * Every assignment notifies the listener, even when the new value equals the old one.
     */
    private var testSuiteOpenedState: Boolean by TestSuiteOpenedState(false, this)
    /**
     * Receives the new opened state; while null, state changes are simply dropped.
     */
    var onTestSuiteOpenedChanged: ((Boolean) -> Unit)? = null
    /**
     * Removed from the EventBus after any popup button is clicked; when null, that step is
     * skipped.
     */
    var eventCallback: Handler.Callback? = null

    // Forwards every change of the opened state to the registered listener
    private class TestSuiteOpenedState(
        initialValue: Boolean,
        private val launcher: AppTestSuiteLauncher,
    ) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            launcher.onTestSuiteOpenedChanged?.invoke(newValue)
        }
    }

    fun showPopupIfNeeded(activity: Activity, config: MediationConfig) {
        // A null analysis aborts before any store or dialog is created, because the message needs
        // its network counts.
        val mediationAnalysis = ServiceLocator.instance.mediationAnalysis
        if (mediationAnalysis == null) {
            Logger.warn("TestSuiteUtils - unable to show the popup dialog: mediation analysis is null")
            return
        }

        val failingNetworksCount = mediationAnalysis.countFailingNetworks()
        // A null or empty plugin version counts as an issue on its own and can trigger the popup
        // even with zero failing networks.
        val isMissingPluginVersion =
            SdkStarter.pluginVersion.isNullOrEmpty()

        val appContext: Context = activity.applicationContext
        val tsStore = TestSuiteStore(appContext, appInfo)

        // One listener serves all three buttons and tells them apart by which; the negative button
        // matches no branch, so it only closes the dialog.
        val onPopupClick: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { di, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        openTestSuite(activity, InitSource.POPUP)
                    }

                    DialogInterface.BUTTON_NEUTRAL -> {
                        // Only this button records the permanent opt-out; the negative button
                        // closes the popup just this time.
                        tsStore.dismissPopupForever()
                    }
                }

                di.dismiss()
                eventCallback?.let {
                    EventBus.unregisterReceiver(1, it)
                }
            }

        val isPopupDisabledByConfig = !config.isTestSuitePopupEnabled
        if (isPopupDisabledByConfig) {
            return
        }

        // Example: 0 failing networks with a plugin version set returns here; 0 failing networks
        // with no plugin version continues and shows only the plugin message.
        if (failingNetworksCount <= 0 && !isMissingPluginVersion) {
            return
        }

        // A stored true flag suppresses the popup for good.
        if (tsStore.preferences.getBoolean("was_displayed", false)) {
            return
        }

        // Release builds never see the popup, whatever the analysis says.
        if (!AppInfo.isDebuggable(activity)) {
            return
        }

        // Example: missing plugin version and 2 of 5 relevant networks failing gives the plugin
        // line, a blank line, then the summary formatted with 2 and 5.
        val message = buildString {
            if (isMissingPluginVersion) {
                appendLine(activity.getString(R.string.fb_ts_plugin_issues_found)).appendLine()
            }
            if (failingNetworksCount > 0) {
                append(
                    activity.getString(
                        R.string.fb_ts_popup_summary_mediation_issues_found,
                        failingNetworksCount,
                        mediationAnalysis.relevantNetworks.size
                    )
                )
            }
        }

        val alertBuilder = AlertDialog.Builder(activity)
            .setTitle(R.string.fb_ts_popup_title)
            .setMessage(message)
            .setPositiveButton(R.string.fb_ts_popup_button_test_suite, onPopupClick)
            .setNeutralButton(R.string.fb_ts_popup_button_dismiss_forever, onPopupClick)
            .setNegativeButton(R.string.fb_ts_popup_button_dismiss, onPopupClick)

        // Posted to the UI thread so the dialog can be built from any calling thread.
        activity.runOnUiThread { alertBuilder.show() }
    }

    companion object {
        /**
         * Exposed as a static method so Java callers can use it without the companion.
         */
        @JvmStatic
        fun openTestSuite(activity: Activity, openingMethod: InitSource) {
            val hasActivity =
                Utils.activityExistsInPackage(activity, TestSuiteActivity::class.java)
            // Without the activity in the manifest, startActivity would fail, so this logs and
            // returns.
            if (!hasActivity) {
                Logger.error(
                    "You need to add the test activity manifest to your AndroidManifest.xml: "
                            + "<activity android:name=\"com.fairBid.sdk.ads.MediationTestActivity\" />"
                )
                return
            }

            // An unstarted SDK gets a log warning plus a long toast on the UI thread, and no
            // launch.
            if (!SdkStarter.isSdkStarted()) {
                Logger.warn("You need to start the SDK before presenting the Test Suite")
                activity.runOnUiThread { showNotStartedToast(activity) }
                return
            }

            val testSuiteIntent = Intent(activity, TestSuiteActivity::class.java).apply {
                // Passes the source as the "opening_method" extra for the test suite activity to
                // read.
                putExtra("opening_method", openingMethod.value)
            }

            activity.startActivity(testSuiteIntent)
        }

        private fun showNotStartedToast(activity: Activity) {
            Toast.makeText(
                activity,
                "You need to start the SDK before presenting the Test Suite",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
