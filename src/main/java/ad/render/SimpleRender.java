/*
 * Chain node that wraps an AbstractViewRender. handle prepares the controller and reports a render
 * on the first click. Errors go straight to the render callback.
 */
package ad.render;

import android.content.Context;
import android.view.View;

public class SimpleRender implements InteractionChain {
    public AbstractViewRender renderer;
    public Context context;
    public AdConfig2 adConfig;

    public SimpleRender(Context context,
                        AdConfig2 adConfig,
                        AbstractViewRender render) {
        this.context = context;
        this.renderer = render;
        this.adConfig = adConfig;
    }

    @Override
    public boolean handle(ChainNode node) {
        // Uses plain prepare, where InteractiveRender prepares at its view type.
        adConfig.getController().prepare();
        renderer.setRenderListener(new RenderListener() {
            @Override
            public void onClick(View view, ViewMetrics metrics) {
                if (node.isCancelled()) {
                    return;
                }
                ErrorWrapper callback = node.getRenderCallback();
                if (callback != null) {
                    callback.onRendered(renderer, metrics);
                }
                // The node is cancelled even when no callback is set, so only the first click
                // counts.
                node.setCancelled(true);
            }

            @Override
            public void onError(int code) {
                // Errors never proceed to the next chain node here.
                ErrorWrapper callback = node.getRenderCallback();
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
        return true;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void release() {
        
    }

    /**
     * Passes the filter directly to the wrapped renderer.
     */
    public void setChildFilter(ChildFilter filter) {
        renderer.setChildFilter(filter);
    }
}
