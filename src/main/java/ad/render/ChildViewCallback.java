/*
 * Notified when a child view is bound at an index, together with its tag.
 */
package ad.render;

import android.view.View;

import ad.ViewTag;

public interface ChildViewCallback {
    void onChildBound(View view, int index, ViewTag tag);
}
