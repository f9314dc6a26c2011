/*
 * A started image request.
 */
package app.image;

import android.widget.ImageView;

public interface ImageLoadRequest {
    String getUrl();

    int getWidth();

    int getHeight();

    ImageView.ScaleType getScaleType();

    String getTag();
}
