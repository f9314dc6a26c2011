/*
 * Runs a reward countdown and picks and formats offer wall details, with all state kept in one
 * process-wide object. startTimer arms the countdown and work reads it: work reports expiry
 * through a ToggleListener, or opens CountdownActivity with the time left, or asks
 * DeviceInfoReporter for a token when a zero-length start left a pending reward. TimerCallback
 * turns that token reply into a new timer or an inactive state. start hands an OfferWallCallback
 * to OutsideBridge, which maps the returned InfoBean to an OfferWallType and reports it to
 * SdkCore's callback. Other helpers compare AppEnvironment.serverAddress with constants from
 * StringDecryptor to choose decimal counts and number patterns, and post toasts, dialogs and
 * activities.
 */
package com.ixtefen.app.outside

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.elrovik.animalcrushmatch.StringDecryptor
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.blankj.utilcode.util.StringUtils
import com.ixtefen.aa.R
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.data.bean.net.InfoBean
import com.ixtefen.app.bean.other.OfferWallType
import com.ixtefen.app.listener.CallListener
import com.ixtefen.app.listener.CallbackHelper
import com.ixtefen.app.listener.ToggleListener
import com.ixtefen.app.net.callback.ResponseCallback
import com.ixtefen.app.outside.listener.ResultCallback
import com.ixtefen.app.ui.activity.CountdownActivity
import com.ixtefen.app.ui.activity.WebViewActivity
import com.ixtefen.app.ui.activity.WithdrawActivity
import com.ixtefen.app.utils.CacheImageUtils
import com.ixtefen.app.utils.UiThreadUtils
import tordatec.DeviceInfoUtils
import app.dialog.AppRecommendDialog
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import okhttp3.Call
import org.json.JSONObject
import tccon.DeviceInfoReporter
import melvovel.DeviceEnvironment
import melvovel.MmkvStore
import melvovel.StringResources

object OfferWallManager {

    /**
     * Takes the running flag passed to startTimer when the duration is positive. work sets it back
     * to false once the elapsed time passes a positive durationMillis.
     */
    private var timerRunning = false

    /**
     * Set only by startTimer with a zero duration. While it is set and no timer runs, work
     * requests a token instead of reporting inactive. TimerCallback clears it when the reply holds
     * -1 or any nonzero duration.
     */
    private var pendingReward = false

    /**
     * Countdown length in milliseconds. Only startTimer changes it, and only with a positive
     * value.
     */
    private var durationMillis = 0L

    /**
     * Milliseconds counted before startElapsedTime, added to the live elapsed time in work.
     * TimerCallback passes it back into startTimer, so an offset stored by a zero-duration start
     * carries into the following positive one.
     */
    private var elapsedOffset = 0L

    /**
     * Reads SystemClock.elapsedRealtime, which is monotonic, so changing the wall clock does not
     * stretch or shorten the countdown.
     */
    private var startElapsedTime = 0L

    /**
     * Sent to CountdownActivity on each launch. It is only replaced for a positive duration, so
     * the zero-duration and error paths reuse the previous list.
     */
    private var eventTags = ArrayList<String>()

    fun showDialog(context: Context?) {
        // The !! makes a null context throw NullPointerException before any dialog is built.
        AppRecommendDialog(context!!).show()
    }

    fun showNoNetworkToast() {
        val activityCtx = ActivityUtils.getTopActivity()
        // The toast is skipped when no live top activity exists, so nothing is queued for later.
        if (ActivityUtils.isActivityAlive(activityCtx)) {
            Toast.makeText(
                activityCtx,
                StringResources.getDecryptedString(activityCtx, R.string.o0000),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun work(
        lifecycleOwner: LifecycleOwner,
        toggleListener: ToggleListener?
    ) {
        // A null listener returns at once, with no state change and no activity launch.
        if (toggleListener == null) return
        if (timerRunning) {
            val currentTime = SystemClock.elapsedRealtime()
            // Example: started at 10_000, now 25_000, offset 5_000, so elapsed = 20_000.
            val elapsed = currentTime - startElapsedTime + elapsedOffset
            val total = durationMillis
            // Expiry needs 1 <= total < elapsed. A durationMillis of 0 never expires here, and
            // elapsed equal to total still counts as running with 0 left. With total 15_000 and
            // elapsed 20_000 the timer ends; with total 30_000 the countdown opens with 10_000
            // left.
            if (total in 1L..<elapsed) {
                timerRunning = false
                toggleListener.onToggle(false)
            } else {
                val remaining = durationMillis - elapsed
                CountdownActivity.launch(
                    ActivityUtils.getTopActivity(),
                    2,
                    eventTags,
                    remaining
                )
                toggleListener.onToggle(true)
            }
        } else if (pendingReward) {
            // TimerCallback gets the same listener and owner so that a positive reply can call
            // work again.
            DeviceInfoReporter
                .requestToken(
                    lifecycleOwner,
                    TimerCallback(
                        toggleListener,
                        lifecycleOwner
                    )
                )
        } else {
            // Neither a timer nor a pending reward exists, so the listener is told the offer is
            // inactive.
            toggleListener.onToggle(false)
        }
    }

    /**
     * Returns whatever DeviceEnvironment.requestAdvertisingId returns and passes the callback
     * through unchanged.
     */
    fun fetchGaid(
        context: Context?,
        callback: ResponseCallback<String>?
    ): String =
        DeviceEnvironment.requestAdvertisingId(
            context,
            callback
        )

    fun getStoredValue(): String = MmkvStore.getStringOrEmpty(StringDecryptor.decrypt("", ""))

    /**
     * Each isSource check compares one StringDecryptor constant with AppEnvironment.serverAddress.
     * getCurrentOfferType and getDecimalDigits branch on these results.
     */
    fun isSourceK(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun isChineseLocale(): Boolean {
        val application = SdkCore.instance.requireApplication()
        // A null application gives false. The next line calls requireApplication a second time
        // instead of reusing this value.
        if (application == null) return false
        var currentLangString =
            SdkCore.instance.requireApplication().resources.configuration.locale.toString()
        val lowerCase = Locale.getDefault()
        // The locale string is lowercased with the default locale, then matched against two
        // StringDecryptor substrings. The formatters use this result to switch to a fixed locale.
        currentLangString = currentLangString.lowercase(lowerCase)
        return currentLangString.contains(StringDecryptor.decrypt("", "")) ||
                currentLangString.contains(StringDecryptor.decrypt("", ""))
    }

    fun showCustomToast(
        adId: String,
        adName: String,
        attempt: Int
    ) {
        val view = ViewUtils.layoutId2View(R.layout.toast_offer_wall)
        // Only the text is set conditionally. The toast below is shown even when no live activity
        // exists, and the next attempt is still scheduled.
        if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
            val statusTextView =
                view.findViewById<TextView>(R.id.o00oO000)
            statusTextView?.setText(StringResources.getDecryptedString(ActivityUtils.getTopActivity(), R.string.OoooOO0))
        }
        val utils = ToastUtils.make()
        utils.setDurationIsLong(true)
        utils.show(view)
        // Together with scheduleToast this forms a chain: each shown toast schedules attempt + 1,
        // which scheduleToast drops once it passes maxAttempts.
        scheduleToast(adId, adName, attempt + 1)
    }

    fun isOfferActive(): Boolean {
        // Does not check expiry, so timerRunning stays true past the deadline until work runs.
        return timerRunning || pendingReward
    }

    fun reportEmptyEvent() {
        // Opens the countdown with no tags and zero time left, without touching the timer fields.
        CountdownActivity.launch(
            ActivityUtils.getTopActivity(),
            2, ArrayList(), 0L
        )
    }

    fun start(lifecycleOwner: LifecycleOwner, responseCallback: ResponseCallback<Boolean>) {
        OutsideBridge.observeOrders(lifecycleOwner, OfferWallCallback(responseCallback))
    }

    fun getServerTimeMillis(): Long {
        // -1 marks an unknown offset, which falls back to the wall clock. Example: offset
        // 1_000_000 plus elapsedRealtime 50_000 gives 1_050_000.
        val serverOffset = DeviceInfoUtils.serverTimeOffset
        return if (serverOffset != -1L) serverOffset + SystemClock.elapsedRealtime() else System.currentTimeMillis()
    }

    fun logMessage(str: String?) {
        MmkvStore.putValue(StringDecryptor.decrypt("", ""), str)
    }

    fun postErrorToast() {
        // Lets background callers show the toast on the main thread through UiThreadUtils.
        UiThreadUtils.runOnUiThread(::showErrorToast)
    }

    fun postDialog(context: Context?) {
        UiThreadUtils.runOnUiThread(Runnable {
            showDialog(context)
        })
    }

    fun scheduleToast(adId: String, adName: String, attempt: Int) {
        // The default allows one toast. It rises to 3 only when adId and adName, both lowercased
        // and non-empty, contain their StringDecryptor substrings.
        var maxAttempts = 1
        if (!StringUtils.isEmpty(adId)) {
            val currentLocale = Locale.getDefault()
            val lowerAdId = adId.lowercase(currentLocale)
            if (lowerAdId.contains(StringDecryptor.decrypt("", "")) && !StringUtils.isEmpty(adName)) {
                val fallbackLocale = Locale.getDefault()
                if (adName.lowercase(fallbackLocale).contains(StringDecryptor.decrypt("", ""))) {
                    maxAttempts = 3
                }
            }
        }
        // Example: starting at attempt 1 with a max of 3 shows toasts for attempts 1, 2 and 3,
        // 2000 ms apart, then stops at 4. Starting at 0 with a max of 1 shows two toasts.
        if (attempt <= maxAttempts) {
            UiThreadUtils.getHandler()
                .postDelayed({ showCustomToast(adId, adName, attempt) }, 2000L)
        }
    }

    fun postNetworkToast() {
        UiThreadUtils.runOnUiThread(::showNoNetworkToast)
    }

    fun getCurrentOfferType(): String {
        // The checks run in a fixed order and the first match wins. When none matches, the server
        // address itself is returned.
        return if (isSourceA())
            StringDecryptor.decrypt("", "")
        else if (isSourceE())
            StringDecryptor.decrypt("", "")
        else if (isSourceC())
            StringDecryptor.decrypt("", "")
        else if (isSourceK())
            StringDecryptor.decrypt("", "")
        else if (isSourceB())
            StringDecryptor.decrypt("", "")
        else if (isSourceF())
            StringDecryptor.decrypt("", "")
        else if (isSourceJ())
            StringDecryptor.decrypt("", "")
        else if (isSourceH())
            StringDecryptor.decrypt("", "")
        else if (isSourceG())
            StringDecryptor.decrypt("", "")
        else if (isSourceD())
            StringDecryptor.decrypt("", "")
        else if (isSourceI())
            StringDecryptor.decrypt("", "")
        else
            AppEnvironment.serverAddress
    }

    fun formatAmount(amount: Double, invert: Boolean): String {
        // Zero and negative amounts skip formatting and return a fixed StringDecryptor string.
        if (amount <= 0.0) return StringDecryptor.decrypt("", "")
        try {
            // 使用两种配置，根据语言环境使用不同的数值格式
            var formatter = NumberFormat.getNumberInstance() as DecimalFormat
            // invert switches both the locale (to a fixed StringDecryptor locale) and the base
            // pattern below.
            if (invert || isChineseLocale()) {
                formatter = NumberFormat.getNumberInstance(
                    Locale(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                ) as DecimalFormat
            }
            // DOWN truncates toward zero instead of rounding the last kept digit.
            formatter.roundingMode = RoundingMode.DOWN

            val decimalCount = getDecimalDigits()
            var pattern = StringBuilder(StringDecryptor.decrypt("", ""))

            if (invert) {
                pattern = StringBuilder(StringDecryptor.decrypt("", ""))
            }

            // Appends one fragment per decimal: 2 for source C, 6 for source K, otherwise 4.
            if (decimalCount > 0) {
                for (i in 0 until decimalCount) {
                    pattern.append(StringDecryptor.decrypt("", ""))
                }
            }

            formatter.applyPattern(pattern.toString())
            // A formatter that is not a DecimalFormat, or a rejected pattern, throws. The catch
            // below then returns amount.toString() unformatted.
            var formatted = formatter.format(amount)

            // 格式化结果为空时使用默认文本
            if (StringUtils.isEmpty(formatted)) {
                formatted = StringDecryptor.decrypt("", "")
            }
            return formatted
        } catch (e: Exception) {
            e.printStackTrace()
            return amount.toString()
        }
    }

    fun isSourceE(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun getDecimalScale(): Double {
        val decimalCount = getDecimalDigits()
        var value = StringDecryptor.decrypt("", "")
        if (decimalCount > 0) {
            for (index in 0 until decimalCount) {
                value += StringDecryptor.decrypt("", "")
            }
        }
        return value.toDouble()
    }

    fun isUserVerified(): Boolean {
        val config = AppEnvironment.loadConfig()
        // True only for a non-null config whose code is exactly 1.
        if (config != null && config.code == 1) return true
        return false
    }

    fun isSourceC(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun showErrorToast() {
        val activityCtx = ActivityUtils.getTopActivity()
        if (ActivityUtils.isActivityAlive(activityCtx)) {
            Toast.makeText(
                activityCtx,
                StringResources.getDecryptedString(activityCtx, R.string.o0ooOOo),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun isSourceA(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun isSourceB(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun isSourceD(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun isSourceF(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun isSourceG(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun isSourceI(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun isSourceJ(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    /**
     * Same as formatAmount, except that non-positive amounts are formatted too and an empty result
     * is returned as it is.
     */
    fun formatAmountPlain(amount: Double, invert: Boolean): String {
        try {
            var formatter = NumberFormat.getNumberInstance() as DecimalFormat
            if (invert || isChineseLocale()) {
                formatter = NumberFormat.getNumberInstance(Locale(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))) as DecimalFormat
            }
            formatter.roundingMode =
                RoundingMode.DOWN
            val decimalCount = getDecimalDigits()
            var pattern = StringDecryptor.decrypt("", "")
            if (invert) {
                pattern = StringDecryptor.decrypt("", "")
            }
            if (decimalCount > 0) {
                for (index in 0 until decimalCount) {
                    pattern = pattern + StringDecryptor.decrypt("", "")
                }
            }
            formatter.applyPattern(pattern)
            return formatter.format(amount)
        } catch (e: Exception) {
            e.printStackTrace()
            return amount.toString()
        }
    }

    fun normalizeText(text: String): String {
        val localized = CacheImageUtils.mapCodeToName(text)
        return localized
    }

    fun isSourceH(): Boolean = StringDecryptor.decrypt("", "") == AppEnvironment.serverAddress

    fun formatAmountCapped(amount: Double, invert: Boolean): String {
        try {
            var formatter = NumberFormat.getNumberInstance() as DecimalFormat
            if (invert || isChineseLocale()) {
                formatter = NumberFormat.getNumberInstance(Locale(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))) as DecimalFormat
            }
            formatter.roundingMode =
                RoundingMode.DOWN
            var decimalCount = getDecimalDigits()
            // Source K's 6 decimals are cut to 4 here. Counts of 2 and 4 pass through unchanged.
            decimalCount = if (decimalCount == 6) 4 else decimalCount
            var pattern = StringDecryptor.decrypt("", "")
            if (invert) {
                pattern = StringDecryptor.decrypt("", "")
            }
            if (decimalCount > 0) {
                for (index in 0 until decimalCount) {
                    pattern = pattern + StringDecryptor.decrypt("", "")
                }
            }
            formatter.applyPattern(pattern)
            return formatter.format(amount)
        } catch (e: Exception) {
            e.printStackTrace()
            return amount.toString()
        }
    }

    fun openDetailActivity(context: Context, param1: String, param2: String) {
        // Both extras are stored under StringDecryptor keys, which WebViewActivity must read with
        // the same keys.
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt("", ""), param1)
        intent.putExtra(StringDecryptor.decrypt("", ""), param2)
        context.startActivity(intent)
    }

    fun formatDuration(time: Long): String = CacheImageUtils.formatDuration(time)

    private class TimerCallback(
        private val listener: ToggleListener,
        private val lifecycleOwner: LifecycleOwner
    ) : CallListener<ApiResult<String>?> {

        // onStart, onFinish and onResponse only forward to CallbackHelper, which is expected to
        // end in onSuccess or onError.
        override fun onStart(call: Call, canceled: Boolean) {
            CallbackHelper.notifyCancel(this, call, canceled)
        }

        override fun onFinish(call: Call, success: Boolean) {
            CallbackHelper.notifyFailure(this, call, success)
        }

        override fun onResponse(
            call: Call,
            result: ApiResult<String>?,
            fromCache: Boolean
        ) {
            CallbackHelper.notifySuccess(
                this,
                call,
                result,
                fromCache
            )
        }

        override fun onSuccess(data: ApiResult<String>?) {
            parseResponse(data)
        }

        override fun onError(exception: Exception) {
            // On failure the countdown opens with zero time left and the offer is reported active.
            // pendingReward stays set, so the next work call asks for the token again.
            CountdownActivity.launch(
                ActivityUtils.getTopActivity(),
                2,
                eventTags,
                0L
            )
            listener.onToggle(true)
        }

        private fun parseResponse(response: ApiResult<String>?) {
            val dataString = response?.getData()
            try {
                val dataObject = if (dataString != null) JSONObject(dataString) else null
                // An absent field falls back to 0, which takes the first branch below.
                val duration = JsonUtils.getLong(
                    dataObject,
                    StringDecryptor.decrypt("", ""),
                    0L
                )
                // Example: offset 5_000 and reply 60_000 arm a timer, and work then shows 55_000
                // left, since elapsed starts at the offset. A reply of -5 clears pendingReward,
                // startTimer ignores it, and work reports inactive.
                when (duration) {
                    0L -> {
                        CountdownActivity.launch(
                            ActivityUtils.getTopActivity(),
                            2,
                            eventTags,
                            0L
                        )
                        listener.onToggle(true)
                    }

                    -1L -> {
                        // -1 closes the pending reward without arming a timer.
                        pendingReward = false
                        listener.onToggle(false)
                    }

                    else -> {
                        // Cleared before startTimer, because that call does not reset
                        // pendingReward itself.
                        pendingReward = false
                        startTimer(
                            true,
                            eventTags,
                            elapsedOffset,
                            duration
                        )
                        work(lifecycleOwner, listener)
                    }
                }
            } catch (ex: Exception) {
                // Bad JSON is handled like a zero reply and leaves pendingReward unchanged.
                CountdownActivity.launch(
                    ActivityUtils.getTopActivity(),
                    2,
                    eventTags,
                    0L
                )
                listener.onToggle(true)
            }
        }
    }

    /**
     * Each result is reported twice: a boolean to the caller's ResponseCallback, and a type plus
     * an optional value to SdkCore's callback.
     */
    private class OfferWallCallback(
        private val callback: ResponseCallback<Boolean>
    ) : ResultCallback<InfoBean> {

        override fun onSuccess(infoBean: InfoBean?) {
            if (infoBean == null) {
                callback.onResult(false)
                SdkCore.instance.callback.onComplete(
                    false,
                    OfferWallType.NONE, ""
                )
                return
            }

            val version = infoBean.version
            // A version of 0 counts as no offer wall, the same as a null bean.
            if (version == 0) {
                callback.onResult(false)
                SdkCore.instance.callback.onComplete(
                    false,
                    OfferWallType.NONE, ""
                )
                return
            }

            // The caller gets true as soon as the version is nonzero, even when the title later
            // maps to NONE and onComplete reports false.
            callback.onResult(true)
            val wallType = try {
                // An unknown title becomes NONE instead of throwing IllegalArgumentException.
                OfferWallType.valueOf(infoBean.title)
            } catch (e: IllegalArgumentException) {
                OfferWallType.NONE
            }
            // TIW, DT and BWOW succeed only when their paired text field is non-empty, and that
            // text is passed along. Any other constant gets no onComplete call.
            when (wallType) {
                OfferWallType.NONE -> SdkCore.instance.callback.onComplete(
                    false,
                    OfferWallType.NONE,
                    ""
                )

                OfferWallType.IW -> SdkCore.instance.callback.onComplete(
                    true,
                    OfferWallType.IW,
                    ""
                )

                OfferWallType.TIW -> SdkCore.instance.callback.onComplete(
                    !StringUtils.isEmpty(infoBean.subtitle),
                    OfferWallType.TIW, infoBean.subtitle
                )

                OfferWallType.DT -> SdkCore.instance.callback.onComplete(
                    !StringUtils.isEmpty(infoBean.author),
                    OfferWallType.DT, infoBean.author
                )

                OfferWallType.BWOW -> SdkCore.instance.callback.onComplete(
                    !StringUtils.isEmpty(infoBean.summary),
                    OfferWallType.BWOW, infoBean.summary
                )

                else -> {}
            }
        }

        override fun onError(exception: Exception) {
            StringDecryptor.decrypt("", "")
            // Any error reports failure to both callbacks with NONE and an empty value.
            callback.onResult(false)
            SdkCore.instance.callback.onComplete(
                false,
                OfferWallType.NONE, ""
            )
        }
    }

    fun getDecimalDigits(): Int {
        // Source C is checked first, then K. Every other source uses 4 decimals.
        return if (isSourceC()) 2 else if (isSourceK()) 6 else 4
    }

    fun openOfferWall(context: Context) {
        // Starts WithdrawActivity with no extras.
        context.startActivity(
            Intent(
                context,
                WithdrawActivity::class.java
            )
        )
    }

    fun startTimer(
        running: Boolean,
        tags: ArrayList<String>,
        offset: Long,
        duration: Long
    ) {
        // A positive duration arms the countdown and stamps the start time. Zero only marks a
        // pending reward and stores the offset, leaving timerRunning, tags and duration unchanged.
        // A negative duration changes nothing.
        if (duration > 0) {
            timerRunning = running
            elapsedOffset = offset
            durationMillis = duration
            eventTags = tags
            startElapsedTime = SystemClock.elapsedRealtime()
        } else if (duration == 0L) {
            pendingReward = true
            elapsedOffset = offset
        }
    }
}
