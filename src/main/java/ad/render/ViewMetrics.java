/*
 * Mutable holder for one interaction's measurements: down, move and up coordinates, transform
 * values, type, click count, the view involved, and the clickable and finished flags. Fields are
 * public and are also exposed through plain accessors, so both paths read the same value.
 * Listeners receive it in onClick and onTouch.
 */
package ad.render;

import android.view.View;

public class ViewMetrics {
    /**
     * Coordinates are doubles, while the transform values below are floats.
     */
    public double upX;
    public double upY;
    public double downX;
    public double downY;
    public double moveX;
    public double moveY;
    public float opacity;
    public float rotation;
    public float skew;
    public float scale;
    /**
     * Any int is accepted for type, and nothing here checks a range.
     */
    public int type;
    /**
     * clickCount starts at zero and changes only through its setter or direct field writes.
     */
    public int clickCount;
    public View view;
    public boolean clickable;
    public boolean finished;
    /**
     * The label argument is ignored and nothing is stored.
     */
    public void setLabel(String label){}

    public void setDownX(double downX) {
        this.downX = downX;
    }

    public double getUpX() {
        return upX;
    }

    public void setUpX(double upX) {
        this.upX = upX;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setView(View view) {
        this.view = view;
    }

    // Once finished, the flag can no longer be changed
    public void setFinished(boolean finished) {
        // For example, setFinished(true) followed by setFinished(false) leaves finished true,
        // while false then true ends true.
        if (this.finished) return;
        this.finished = finished;
    }

    public double getDownX() {
        return downX;
    }

    public  void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setMoveY(double moveY) {
        this.moveY = moveY;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getScale() {
        return scale;
    }

    public void setSkew(float skew) {
        this.skew = skew;
    }

    public void setMoveX(double moveX) {
        this.moveX = moveX;
    }

    public float getRotation() {
        return rotation;
    }

    public int getType() {
        return type;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setUpY(double upY) {
        this.upY = upY;
    }

    public void setDownY(double downY) {
        this.downY = downY;
    }

    public float getSkew() {
        return skew;
    }

    public View getView() {
        return view;
    }

    public double getMoveY() {
        return moveY;
    }

    public double getMoveX() {
        return moveX;
    }

    public double getDownY() {
        return downY;
    }

    public double getUpY() {
        return upY;
    }

    public boolean isClickable() {
        return clickable;
    }

}
