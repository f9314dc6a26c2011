/*
 * Builds and posts push notifications from a server-sent Stats2 record, and handles the intent
 * that a tapped notification delivers back to an activity. setIcon must run first:
 * showNotification returns silently until the icon config is set, and targetClass, the activity
 * that receives the tap, is assigned only there. A posted notification stores the record's fields
 * as single extras plus its whole JSON. handleIntent reads the JSON first and falls back to the
 * single extras, reports the click through reportAction and, for a non-zero timestamp, requests an
 * order and opens its page. fetchPushToken and observeRegistration wrap asynchronous requests so
 * each ends by calling its completion callback.
 */
package com.ixtefen.app.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import galmenex.JsonBeanParser
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.ixtefen.aa.R
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.data.bean.net.FlagSink
import com.ixtefen.app.bean.other.Order
import com.ixtefen.app.bean.other.Response2
import com.ixtefen.app.bean.other.Stats2
import com.ixtefen.app.listener.CallListener
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.app.ui.activity.OrderDetailActivity
import com.ixtefen.app.utils.DateUtils
import com.ixtefen.app.utils.UiThreadUtils
import app.dialog.HtmlMessageDialog
import com.elrovik.animalcrushmatch.StringDecryptor
import network.ApiService
import tccon.DeviceInfoReporter
import tccon.NetworkApi
import melvovel.BitmapLoader
import melvovel.StringResources

object NotificationHelper {
    /**
     * Read only in showNotification, which checks isInitialized first, so a missing setIcon call
     * makes notifications a silent no-op instead of a crash.
     */
    private lateinit var iconConfig: NotificationIcon
    /**
     * Public lateinit: reading it before setIcon throws UninitializedPropertyAccessException.
     */
    lateinit var targetClass: Class<*>
    /**
     * Computed once when the object is first used, then appended to the package name to form each
     * notification intent's action.
     */
    private val actionSuffix = StringDecryptor.decrypt("", "")
    /**
     * Replaces both fields together, so notifications posted after a second call open the new
     * target class.
     */
    fun setIcon(config: NotificationIcon) {
        this.iconConfig = config
        this.targetClass = config.iconClass
    }

    /**
     * Reached from scheduleDelayed's callback once an order has been fetched.
     */
    fun openPage(activity: Activity, order: Order) {
        StringDecryptor.decrypt("", "")
        order.toString()
        OrderDetailActivity.start(activity, order)
    }

    /**
     * The callback fires once, on the first of four paths: a non-empty stored value at entry,
     * token success, token failure, or the 3000 ms timer. Later paths find isCompleted set and do
     * nothing.
     */
    fun fetchPushToken(onTokenRefreshed: () -> Unit) {
        var isCompleted = false
        // Runs the callback at most once, whichever path gets there first
        val performAction = {
            if (!isCompleted) {
                onTokenRefreshed()
                isCompleted = true
            }
        }

        if (!OfferWallManager.getStoredValue().isNullOrEmpty()) {
            performAction()
        }

        // Fallback for a token request that never answers; the post is never cancelled, so it
        // always fires, but after an earlier path it is a no-op.
        UiThreadUtils.getHandler().postDelayed({ performAction() }, 3000L)

        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
        // On a failed task both the complete and the failure listener call performAction; the flag
        // makes the second call harmless.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                StringDecryptor.decrypt("", "")
                StringDecryptor.decrypt("", "") + task.isSuccessful
                if (!task.isSuccessful) {
                    performAction()
                    return@addOnCompleteListener
                }
                val token = task.result
                StringDecryptor.decrypt("", "")
                StringDecryptor.decrypt("", "") + token
                // The token reaches OfferWallManager before the callback runs, unless the
                // stored-value path or the timer already ran it.
                OfferWallManager.logMessage(token)
                performAction()
            }
            .addOnFailureListener { performAction() }
    }

    /**
     * Intents without the expected marker extra, and null intents, return with no side effects.
     */
    fun handleIntent(lifecycleOwner: LifecycleOwner, activity: Activity, intent: Intent?) {
        if (intent == null) return
        if (intent.getStringExtra(StringDecryptor.decrypt("", "")) != StringDecryptor.decrypt("", "")) {
            return
        }

        // Any exception in this block, not only a missing or unparseable payload, sends control to
        // the flat-extras fallback below.
        try {
            StringDecryptor.decrypt("", "")
            intent.getStringExtra(StringDecryptor.decrypt("", ""))
            val payload = intent.getStringExtra(StringDecryptor.decrypt("", ""))
            val bean = if (payload != null) {
                JsonBeanParser.fromJson(payload, Stats2::class.java)
            } else null

            if (bean == null) {
                throw RuntimeException(StringDecryptor.decrypt("", ""))
            }

            // isClick is true here, so the click variant of the event is sent, whereas
            // showNotification sends the display variant.
            reportAction(bean.count, bean.size, true)
            // Posted under the process lifecycle so the request is not tied to this activity; both
            // outcomes are ignored.
            DeviceInfoReporter.postEvent(ProcessLifecycleOwner.get(), bean.text,
                2,
                object : CallListener<ApiResult<FlagSink>> {
                    override fun onSuccess(result: ApiResult<FlagSink>) {}
                    override fun onError(e: Exception) {}
                })

            // A timestamp of 0 means there is no order to open; any other value is handed on as
            // scheduleDelayed's delay argument.
            if (bean.timestamp != 0L) {
                scheduleDelayed(lifecycleOwner, activity, bean.timestamp)
            }
        } catch (e: Exception) {
            // Missing extras default to 0. For example, an intent with none of them reports type 0
            // and subtype 0, which takes the non-3 branch of reportAction, and it skips the order
            // step.
            val count = intent.getIntExtra(StringDecryptor.decrypt("", ""), 0)
            val size = intent.getIntExtra(StringDecryptor.decrypt("", ""), 0)
            val timestamp = intent.getLongExtra(StringDecryptor.decrypt("", ""), 0L)

            StringDecryptor.decrypt("", "")
            intent.getLongExtra(StringDecryptor.decrypt("", ""), 0L)

            reportAction(count, size, true)
            if (timestamp != 0L) {
                scheduleDelayed(lifecycleOwner, activity, timestamp)
            }
        }
    }

    /**
     * Requests config under the process lifecycle, so the response can arrive after the activity
     * has finished. It passes body text to onLinkReceived, shows header text as an HTML dialog,
     * then calls onComplete in that order.
     */
    fun observeRegistration(
        activity: Activity,
        onLinkReceived: (String) -> Unit,
        onComplete: () -> Unit
    ) {
        ApiService.fetchLocalizedConfig(
            ProcessLifecycleOwner.get(),
            object : CallListener<ApiResult<Response2>> {
                override fun onSuccess(result: ApiResult<Response2>) {
                    val payload = result.getData(Response2::class.java)
                    payload.body?.let { body ->
                        if (!StringUtils.isEmpty(body.text)) {
                            onLinkReceived(body.text)
                        }
                    }

                    payload.header?.let { header ->
                        if (!StringUtils.isEmpty(header.text) && ActivityUtils.isActivityAlive(activity)) {
                            // Shown only while the activity is alive, so a late response never
                            // attaches a dialog to a finished activity.
                            HtmlMessageDialog(activity, header.text, null).show()
                        }
                    }
                    // Called even when neither body nor header carried text, and also from
                    // onError, so callers always get completion.
                    onComplete()
                }

                override fun onError(e: Exception) {
                    onComplete()
                }
            })
    }

    /**
     * Throws when the record's text is empty. That text also serves as the channel id for both the
     * channel and the builder.
     */
    fun showNotification(context: Context, bean: Stats2) {
        if (!::iconConfig.isInitialized) return

        val textLength = bean.text
        if (textLength.isEmpty()) {
            throw RuntimeException(StringDecryptor.decrypt("", ""))
        }
        // The package name plus actionSuffix gives each notification intent the same action.
        val action = context.packageName + actionSuffix
        val intent = Intent(context, targetClass).apply {
            this.action = action
            // The current time as data makes each intent differ under Intent equality. With
            // request code 0 and no update flag, a matching earlier PendingIntent would otherwise
            // be reused with its old extras.
            data = Uri.parse(System.currentTimeMillis().toString())
            // These extras mirror the fields handleIntent reads back: count, timestamp, size, and
            // the full JSON as the preferred source.
            putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            putExtra(StringDecryptor.decrypt("", ""), bean.count)
            putExtra(StringDecryptor.decrypt("", ""), bean.timestamp)
            putExtra(StringDecryptor.decrypt("", ""), bean.size)
            putExtra(StringDecryptor.decrypt("", ""), bean.toJson())
        }

        // An explicit mutability flag is required when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )
        val manager =
            context.getSystemService(StringDecryptor.decrypt("", "")) as NotificationManager
        // Channels exist only from Android 8.0; creating one with an existing id does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                textLength, StringDecryptor.decrypt("", ""), NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }
        // The display event is reported here, before the notification is posted, which may happen
        // later in the bitmap loader callback.
        reportAction(bean.count, bean.size, false)
        val builder = NotificationCompat.Builder(context, textLength).apply {
            // count picks the wording. With count 0, size 3 selects one resource pair with the
            // ratio after the server time, and any other size selects another pair. Counts 1 to 3
            // and unlisted values use url as the title and name as the text, so count 2 gives
            // title url and text name. Counts 4 and 5 put the server time plus rating in the title
            // or in the text.
            when (bean.count) {
                0 -> {
                    if (bean.size == 3) {
                        setContentTitle(
                            StringResources.getDecryptedString(
                                context,
                                R.string.OooOoOO
                            )
                        )
                        setContentText(
                            DateUtils.getServerTime() + bean.ratio + " " +
                                    StringResources.getDecryptedString(context, R.string.o0ooOO0)
                        )
                    } else {
                        setContentTitle(
                            StringResources.getDecryptedString(
                                context,
                                R.string.o000000O
                            )
                        )
                        setContentText(
                            StringResources.getDecryptedString(
                                context,
                                R.string.OooOOOo
                            )
                        )
                    }
                }

                1, 2, 3 -> {
                    setContentTitle(bean.url)
                    setContentText(bean.name)
                }

                4 -> {
                    setContentTitle(
                        DateUtils.getServerTime() + bean.rating + " " +
                                StringResources.getDecryptedString(context, R.string.OoooO)
                    )
                    setContentText(
                        StringResources.getDecryptedString(context, R.string.o0Oo0oo)
                    )
                }

                5 -> {
                    setContentTitle(
                        StringResources.getDecryptedString(
                            context,
                            R.string.Oooo0
                        )
                    )
                    setContentText(
                        DateUtils.getServerTime() + bean.rating + " " +
                                StringResources.getDecryptedString(context, R.string.OooO0oO)
                    )
                }

                else -> {
                    setContentTitle(bean.url)
                    setContentText(bean.name)
                }
            }
        }

        // The id falls between 0 and 99; posting with an id that is already showing replaces that
        // notification.
        val id = (Math.random() * 100).toInt()
        builder.setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setSmallIcon(iconConfig.iconRes)
            .setContentIntent(pendingIntent)

        // description is treated as an image URL. When it is set, posting waits for the loader
        // callback. A null bitmap still posts the notification, just without a picture.
        val imageUrl = bean.description
        if (imageUrl.isNotEmpty()) {
            BitmapLoader.loadBitmap(imageUrl) { bitmap ->
                bitmap?.let {
                    builder.setLargeIcon(it)
                    builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
                }
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                manager.notify(id, builder.build())
            }
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            manager.notify(id, builder.build())
        }
    }

    /**
     * Sends one listener event per call, choosing its name from actionType and isClick. Type 0
     * also splits on subtype 3, matching showNotification's branch, and types outside 0 to 9 send
     * nothing.
     */
    fun reportAction(actionType: Int, actionSubtype: Int, isClick: Boolean) {
        StringDecryptor.decrypt("", "")
        when (actionType) {
            0 -> {
                if (actionSubtype == 3) {
                    SdkCore.getInstance().listener.onEvent(
                        if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt(
                            "",
                            ""
                        ), null
                    )
                } else {
                    SdkCore.getInstance().listener.onEvent(
                        if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt(
                            "",
                            ""
                        ), null
                    )
                }
            }

            2 -> {
                SdkCore.getInstance().listener.onEvent(
                    if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt(
                        "",
                        ""
                    ), null
                )
            }

            1, 3 -> {
                SdkCore.getInstance().listener.onEvent(
                    if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""),
                    null
                )
            }

            4 -> {
                SdkCore.getInstance().listener.onEvent(
                    if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""),
                    null
                )
            }

            5 -> {
                SdkCore.getInstance().listener.onEvent(
                    if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""),
                    null
                )
            }

            6 -> {
                SdkCore.getInstance().listener.onEvent(
                    if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""),
                    null
                )
            }

            7 -> {
                SdkCore.getInstance().listener.onEvent(
                    if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""),
                    null
                )
            }

            8 -> {
                SdkCore.getInstance().listener.onEvent(
                    if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""),
                    null
                )
            }

            9 -> {
                SdkCore.getInstance().listener.onEvent(
                    if (isClick) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""),
                    null
                )
            }
        }
    }

    /**
     * The delay value is passed straight to NetworkApi.requestWithId; when that yields an order,
     * openPage shows it in the given activity.
     */
    fun scheduleDelayed(lifecycleOwner: LifecycleOwner, activity: Activity, delay: Long) {
        NetworkApi.requestWithId(lifecycleOwner, delay) { order -> openPage(activity, order) }
    }

    /**
     * 通知图标配置类
     *
     * @param iconClass 通知点击后跳转的Activity类
     * @param iconRes   通知小图标资源ID
     */
    class NotificationIcon(
        @JvmField val iconClass: Class<*>,
        @DrawableRes @JvmField val iconRes: Int
    )
}
