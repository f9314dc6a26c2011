package network

import androidx.lifecycle.LifecycleOwner
import com.ixtefen.app.listener.CallListener
import tccon.ServerApi

/** The server's push-side calls. */
object ApiService {

    class LocalizedConfigApi : ServerApi()

    /** The notice and link the server shows for this user's language (a Response2). */
    fun fetchLocalizedConfig(owner: LifecycleOwner, listener: CallListener<*>?) {
        LocalizedConfigApi().send(owner, listener)
    }
}
