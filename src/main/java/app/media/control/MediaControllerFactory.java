/*
 * Chooses NativeMediaController when a0.a(context) is true and BasicMediaController otherwise,
 * passing context, model and str to either unchanged.
 */
package app.media.control;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f0.q;
import com.bytedance.sdk.openadsdk.utils.a0;

public class MediaControllerFactory {

    public static MediaController create(Context context, q model, String str) {
        return a0.a(context) ?
                new NativeMediaController(context, model, str) :
                new BasicMediaController(context, model, str);
    }
}
