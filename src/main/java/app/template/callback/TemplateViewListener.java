/*
 * Callbacks for when a rendered view is shown or hidden, and for receiving its render result.
 */
package app.template.callback;

import android.view.View;

import ad.render.ViewEventListener;

/**
 * 视图事件监听器
 */
public interface TemplateViewListener {
    void onViewShown(View view);

    void onViewHidden(View view);

    void onRenderResult(ViewEventListener viewEventListener);
}
