/*
 * Runs chain nodes in list order until one claims control. All nodes share one render callback and
 * one atomic cancelled flag.
 */
package ad.render;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChainRunner implements InteractionChain.ChainNode {
    public List<InteractionChain> nodes;
    public MediaController controller;
    public ErrorWrapper renderCallback;
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    
    public ChainRunner(List<InteractionChain> nodes,MediaController controller) {
        this.nodes = nodes;
        this.controller = controller;
    }
    
    @Override
    public void setRenderCallback(ErrorWrapper errorWrapper) {
            this.renderCallback = errorWrapper;
    }

    @Override
    public boolean hasNext(InteractionChain node) {
        // Nodes are found by equals, so a duplicate matches its first position. For three nodes,
        // index 1 has a next node, while index 2 and a missing node (-1) do not.
        int index = nodes.indexOf(node);
        return index < nodes.size() - 1 && index >= 0;
    }

    @Override
    public void proceed(InteractionChain node) {
        int index = nodes.indexOf(node);
        // A node that is not in the list cannot continue the chain, so nothing runs.
        if (index < 0)
            return;
        // Try the following nodes until one of them takes over
        while (++index < nodes.size()) {
            if (nodes.get(index).handle(this)) {
                break;
            }
        }
    }

    @Override
    public ErrorWrapper getRenderCallback() {
        return renderCallback;
    }

    @Override
    public void start() {
        // The controller is reset before any node handles the chain.
        controller.reset();
        Iterator<InteractionChain> iterator = nodes.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().handle(this))
                break;
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public void setCancelled(boolean cancelled) {
        // The previous value returned by getAndSet is discarded.
        this.cancelled.getAndSet(cancelled);
    }
}
