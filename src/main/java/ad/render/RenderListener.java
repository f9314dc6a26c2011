/*
 * Callbacks a renderer fires, either on a click with its metrics or with an integer error.
 */
package ad.render;

import android.view.View;

public interface RenderListener {
    void onClick(View view,ViewMetrics metrics);
    void onError(int error);
}
