/*
 * Final outcome sink for a chain: it receives an error code, or the renderer that succeeded with
 * its metrics.
 */
package ad.render;

import android.view.View;

public interface ErrorWrapper {
    void onError(int errorCode);
    void onRendered(Renderable<? extends View> render, ViewMetrics metrics);
}
