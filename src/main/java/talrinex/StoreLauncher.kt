/*
 * Opens a store listing for this app's own package, first with an intent pinned to one target
 * package, then with an intent that has no fixed package.
 */
package talrinex

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrovik.animalcrushmatch.StringDecryptor

object StoreLauncher {
    /**
     * Does nothing with the Application it is given.
     */
    fun init(app: Application) {}

    fun openStore(context: Context) {
        try {
            val intent = Intent(StringDecryptor.decrypt("", ""))
            intent.data = Uri.parse(StringDecryptor.decrypt("", "") + context.packageName)
            intent.setPackage(StringDecryptor.decrypt("", ""))
            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Each attempt starts only if some activity resolves the intent, so when neither
            // resolves nothing happens and no error reaches the caller.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                // Fall back to an intent without a fixed target package
                val intent1 =
                    Intent(StringDecryptor.decrypt("", ""))
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent1.data = Uri.parse(StringDecryptor.decrypt("", "") + context.packageName)
                if (intent1.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent1)
                }
            }
        } catch (e: ActivityNotFoundException) {
        }
    }
}
