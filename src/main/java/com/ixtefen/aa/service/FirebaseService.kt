/*
 * Handles incoming push messages by reporting each message's id through DeviceInfoReporter with a
 * new Callback. When the data payload holds the expected key, it turns that entry into a local
 * notification. The entry is parsed from JSON into a Stats2, which gets the id as its text and any
 * notification image URL as its description. NotificationHelper then shows it.
 */
package com.ixtefen.aa.service

import androidx.lifecycle.ProcessLifecycleOwner
import galmenex.JsonBeanParser
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixtefen.app.bean.other.Stats2
import com.ixtefen.app.notification.NotificationHelper
import com.elrovik.animalcrushmatch.StringDecryptor
import tccon.DeviceInfoReporter

/**
 * FirebaseService handles incoming push messages
 */

class FirebaseService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // A null messageId leaves segment null, so the report gets null and the Stats2 text falls
        // back to a fixed string.
        val segment = message.messageId?.let {
            it.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), false)
        }

        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "") + message.from
        DeviceInfoReporter.postEvent(ProcessLifecycleOwner.get(), segment, 1, Callback())




        if (message.data.isNotEmpty()) {
            if (message.data.containsKey(StringDecryptor.decrypt("", ""))) {
                val orgjsonString = message.data[StringDecryptor.decrypt("", "")]
                // A missing entry or a null parse result leaves stats2 null, and then no
                // notification is shown.
                val stats2 = orgjsonString?.let { JsonBeanParser.fromJson(it, Stats2::class.java) }

                if (stats2 != null) {
                    stats2.text = segment ?: StringDecryptor.decrypt("", "")
                }

                if (message.notification != null) {
                    message.notification?.let {
                        if (it.imageUrl != null && stats2 != null) {
                            stats2.description = it.imageUrl.toString()
                        }
                    }
                }
                if (stats2 != null) {
                    NotificationHelper.showNotification(baseContext, stats2)
                }

            }
        }

    }


    /**
     * Only defers to the base class; the new token is not stored or sent anywhere here.
     */
    override fun onNewToken(new: String) {
        super.onNewToken(new)
    }

}
