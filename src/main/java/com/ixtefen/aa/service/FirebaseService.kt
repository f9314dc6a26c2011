package com.ixtefen.aa.service

import androidx.lifecycle.ProcessLifecycleOwner
import galmenex.JsonBeanParser
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixtefen.app.bean.other.Stats2
import com.ixtefen.app.notification.NotificationHelper
import kotlin.text.OooOooo
import codec.StringDecoder
import tccon.DeviceInfoReporter

/**
 * FirebaseService handles incoming push messages
 */

class FirebaseService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val segment = message.messageId?.let {
            it.OooOooo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false)
        }

        StringDecoder.decode("", "")
        StringDecoder.decode("", "") + message.from
        DeviceInfoReporter.postEvent(ProcessLifecycleOwner.get(), segment, 1, Callback())




        if (message.data.isNotEmpty()) {
            if (message.data.containsKey(StringDecoder.decode("", ""))) {
                val orgjsonString = message.data[StringDecoder.decode("", "")]
                val stats2 = orgjsonString?.let { JsonBeanParser.fromJson(it, Stats2::class.java) }

                if (stats2 != null) {
                    stats2.text = segment ?: StringDecoder.decode("", "")
                }

                if (message.notification != null) {
                    message.notification?.let {
                        if (it.OooO00o() != null && stats2 != null) {
                            stats2.description = it.OooO00o().toString()
                        }
                    }
                }
                if (stats2 != null) {
                    NotificationHelper.showNotification(baseContext, stats2)
                }

            }
        }

    }


    override fun OooOOoo(new: String) {
        super.OooOOoo(new)
    }

}
