/*
 * Render node that plays media through a VideoPlayer inside an interaction chain. The constructor
 * reuses a given player or builds one, attaches the child-view callback, and picks view type 3 for
 * video sources and 2 otherwise. handle prepares the controller and installs a listener on the
 * player. A click replays and reports success once. An error either hands control to the next
 * chain node or reaches the node's render callback.
 */
package ad.render;

import android.content.Context;
import android.view.View;

import ad.core.ViewStatus;
import ad.core.player.VideoPlayer;
import app.flex.layout.MediaSource;
import app.flex.layout.VideoSource;
import app.template.callback.TemplateViewListener;

import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;

public class InteractiveRender implements InteractionChain {
    
    public int viewType;
    public VideoPlayer player;
    public Context context;
    public AdConfig2 adConfig;
    public ChildViewCallback childCallback;

    public InteractiveRender(Context context, 
                             AdConfig2 config,
                             ThemeStatusBroadcastReceiver receiver,
                             boolean isFullScreen,
                             MediaSource source,
                             ChildViewCallback childViewCallback,
                             TemplateViewListener templateViewListener,
                             VideoPlayer videoPlayer) {
        this.context = context;
        this.adConfig = config;
        this.childCallback = childViewCallback;
        // A supplied player is used instead of building one, and the child callback is attached in
        // both cases.
        if (videoPlayer != null) {
            this.player = videoPlayer;
        } else {
            this.player = new VideoPlayer(context, 
                    receiver, 
                    isFullScreen, 
                    source, 
                    config, 
                    templateViewListener);
        }
        this.player.setChildViewCallback(this.childCallback);
        if (source instanceof VideoSource) {
            viewType = 3;
        } else {
            viewType = 2;
        }
    }

    @Override
    public boolean handle(ChainNode node) {
        // Returning true below stops ChainRunner from offering the chain to later nodes, so only
        // an error callback moves the chain on.
        adConfig.getController().prepareAt(viewType);

        player.setRenderListener(new RenderListener() {

            @Override
            public void onClick(View view, ViewMetrics metrics) {
                // After a successful render the node is cancelled, so any later click does
                // nothing.
                if (node.isCancelled()) {
                    return;
                }
                adConfig.getController().setBufferSize(viewType);
                adConfig.getController().setSpeed(viewType);
                adConfig.getController().replay();
                ErrorWrapper callback = node.getRenderCallback();
                // With no callback set, the node is never cancelled, so every further click
                // replays again.
                if (callback == null) {
                    return;
                }
                callback.onRendered(player, metrics);
                node.setCancelled(true);
            }

            @Override
            public void onError(int error) {
               // The controller learns whether a fallback node exists before the chain moves on.
               adConfig.getController().setProgress(viewType,error,node.hasNext(InteractiveRender.this));
                // Fall back to the next node in the chain if there is one
                if (node.hasNext(InteractiveRender.this)) {
                    node.proceed(InteractiveRender.this);
                } else {
                    ErrorWrapper callback = node.getRenderCallback();
                    // At the end of the chain with no callback, the error is dropped.
                    if (callback == null) {
                        return;
                    }
                    callback.onError(error);
                }
            }
        });
        return true;
    }

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    public ViewStatus getViewStatus() {
        // Returns null only if the public player field has been cleared after construction.
        if (player != null) {
            return player.getViewStatus();
        }
        return null;
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
    }
}
