/*
 * Detects the soft keyboard showing or hiding by measuring the visible frame of an activity's
 * decor view on every global layout pass. The first pass only records a baseline height. A later
 * change of more than 200 px notifies the listener and becomes the new baseline; smaller changes
 * are ignored and leave the baseline as it was. The layout listener is never removed, so it lives
 * as long as the view tree observer keeps it.
 */
package melvovel;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    public HeightListener listener;
    public View decorView;
    /**
     * Last accepted visible height; 0 means no baseline has been recorded yet.
     */
    public int lastHeight;

    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver() .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.height();
                System.out.println("" + displayHeight);
                if (lastHeight == 0) {
                    lastHeight = displayHeight;
                    return;
                }

                if (lastHeight == displayHeight) {
                    return;
                }

                int diff = lastHeight - displayHeight;
                // For example, a baseline of 2000 and a new height of 1200 give
                // `onKeyboardShown(800)` and a baseline of 1200; returning to 2000 then gives
                // `onKeyboardHidden(800)`. A 150 px change does neither.
                if (diff > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - displayHeight);
                    }
                    lastHeight = displayHeight;
                } else if (displayHeight - lastHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(displayHeight - lastHeight);
                    }
                    lastHeight = displayHeight;
                }
            }
        });
    }

    /**
     * The listener is set just after construction. Baseline tracking still works while `listener`
     * is null; only the notifications are skipped.
     */
    public static void attach(Activity activity, HeightListener listener) {
        new KeyboardHeightWatcher(activity) .setListener(listener);
    }

    public final void setListener(HeightListener listener) {
        this.listener = listener;
    }

    public interface HeightListener {
        void onKeyboardHidden(int keyboardHeight);
        void onKeyboardShown(int keyboardHeight);
    }
}
