package tccon

import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import com.ixtefen.app.listener.CallListener

/** Reports to the server about this device: push events, the offer token, touches on guarded buttons. */
object DeviceInfoReporter {

    class EventApi(@JvmField val segment: String?, @JvmField val type: Int) : ServerApi()

    class TokenApi : ServerApi()

    class TouchApi(
        @JvmField val x: Float,
        @JvmField val y: Float,
        @JvmField val pressure: Float,
        @JvmField val action: Int,
        @JvmField val tag: String
    ) : ServerApi()

    fun postEvent(owner: LifecycleOwner, segment: String?, type: Int, listener: CallListener<*>?) {
        EventApi(segment, type).send(owner, listener)
    }

    fun requestToken(owner: LifecycleOwner, listener: CallListener<*>?) {
        TokenApi().send(owner, listener)
    }

    /** The touch's position, pressure and kind, sent once it is lifted. */
    fun recordTouch(owner: LifecycleOwner, event: MotionEvent, tag: String) {
        if (event.action == MotionEvent.ACTION_UP) {
            TouchApi(event.rawX, event.rawY, event.pressure, event.action, tag).send(owner, null)
        }
    }
}
