/*
 * Resolves a URL and a subdomain for a caller, first from MmkvStore and otherwise from the
 * Firebase dynamic link carried by an intent. resolveLink answers from the cache only when both
 * stored values are non-empty; otherwise it queries FirebaseDynamicLinks with pendingIntent. On
 * success two query parameters are taken from the link, cached and passed to the callback, while a
 * failure or an absent link gives empty strings.
 */
package talrinex

import android.app.Activity
import android.content.Intent
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.elrovik.animalcrushmatch.StringDecryptor
import melvovel.MmkvStore

object DynamicLinkHandler {
    /**
     * Taken from the activity's intent on the first resolveLink call while still null, then reused
     * until updateIntent replaces it.
     */
    var pendingIntent: Intent? = null

    fun onLinkFailure(callback: (baseUrl: String, fcSubdomain: String?) -> Unit, exception: Exception) {
        callback("", "")
    }

    fun onLinkSuccess(callback: (baseUrl: String, fcSubdomain: String?) -> Unit, linkData: PendingDynamicLinkData?) {
        val link = linkData?.link
        if (link != null) {
            // A missing parameter becomes an empty string that is still cached, so the next
            // resolveLink call will not trust the cache and queries again.
            val extractedUrl = link.getQueryParameter(StringDecryptor.decrypt("", "")) ?: ""
            val extractedSubdomain = link.getQueryParameter(StringDecryptor.decrypt("", "")) ?: ""
            MmkvStore.putValue(StringDecryptor.decrypt("", ""), extractedUrl)
            MmkvStore.putValue(StringDecryptor.decrypt("", ""), extractedSubdomain)
            callback(extractedUrl, extractedSubdomain)
        } else {
            callback("", "")
        }
    }

    fun resolveLink(activity: Activity, callback: (String, String?) -> Unit) {
        val urlPart1 = MmkvStore.getString(StringDecryptor.decrypt("", ""), "")
        val urlPart2 = MmkvStore.getString(StringDecryptor.decrypt("", ""), "")
        // Both values already cached: skip the dynamic link lookup
        if (urlPart1.isNotEmpty() && urlPart2.isNotEmpty()) {
            callback(urlPart1, urlPart2)
            return
        }
        if (pendingIntent == null) {
            pendingIntent = activity.intent
        }
        FirebaseDynamicLinks.getInstance().getDynamicLink(pendingIntent)
            .addOnSuccessListener(activity) { onLinkSuccess(callback, it) }
            .addOnFailureListener(activity) { onLinkFailure(callback, it) }
    }

    fun updateIntent(intent: Intent?) {
        pendingIntent = intent
    }
}
