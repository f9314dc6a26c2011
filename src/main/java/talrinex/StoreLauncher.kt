package talrinex

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import codec.StringDecoder

object StoreLauncher {
    fun init(app: Application) {}

    fun openStore(context: Context) {
        try {
            val intent = Intent(StringDecoder.decode("", ""))
            intent.data = Uri.parse(StringDecoder.decode("", "") + context.packageName)
            intent.setPackage(StringDecoder.decode("", ""))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                // Fall back to an intent without a fixed target package
                val intent1 =
                    Intent(StringDecoder.decode("", ""))
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent1.data = Uri.parse(StringDecoder.decode("", "") + context.packageName)
                if (intent1.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent1)
                }
            }
        } catch (e: ActivityNotFoundException) {
        }
    }
}
