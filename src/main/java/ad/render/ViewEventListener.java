package ad.render;

import android.view.View;

import ad.ViewTag;

public interface ViewEventListener {
    void onViewAttached(View view, int index, ViewTag tag);
    void onTouch(ViewMetrics motionEvent);
}
