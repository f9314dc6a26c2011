/*
 * Chain-of-responsibility contract: a node's handle returns true to claim the chain. ChainNode
 * runs the nodes, tracks cancellation and holds the render callback.
 */
package ad.render;

public interface InteractionChain {
    boolean handle(ChainNode node);
    void onStart();
    void onStop();
    void release();
    public static interface ChainNode {
        void setRenderCallback(ErrorWrapper errorWrapper);
        boolean hasNext(InteractionChain node);
        void proceed(InteractionChain node);
        ErrorWrapper getRenderCallback();
        void start();
        void setCancelled(boolean cancelled);
        boolean isCancelled();
    }
}
