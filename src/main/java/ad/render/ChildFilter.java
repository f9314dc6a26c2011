/*
 * Decides, for each child index of a parent, whether a renderer should filter that child.
 */
package ad.render;

import android.view.ViewGroup;

public interface ChildFilter {
    boolean filterChild(ViewGroup parent, int index);
}
