/*
 * Base for the view renderers that SimpleRender drives; it always reports view type 1 and accepts
 * a child filter.
 */
package ad.render;

import android.view.View;

public abstract class AbstractViewRender<T extends View> implements Renderable {

    @Override
    public int getViewType() {
        return 1;
    }

    public abstract void setChildFilter(ChildFilter filter);
}
