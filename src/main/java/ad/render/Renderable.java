/*
 * Contract for a renderer that exposes its view, a numeric view type and a listener.
 */
package ad.render;

import android.view.View;

public interface Renderable<T extends View> {

    void setRenderListener(RenderListener listener);

    int getViewType();

    T getView();
}
