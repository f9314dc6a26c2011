/*
 * Changes a loaded image before it is handed to the callback.
 */
package app.image;

import android.graphics.Bitmap;

public interface ActionReporter {
    Bitmap transform(Bitmap bitmap);
}
