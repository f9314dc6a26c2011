/*
 * Places a full-width divider below each RecyclerView item, or above it in reverse layout, and
 * reserves matching space. Its thickness comes from the first configured provider: paint stroke
 * width, then explicit thickness, then drawable intrinsic height. Left and right insets come from
 * a SizeProvider that defaults to zero. The base decoration calls getDividerBounds to draw and
 * setItemOffsets to reserve space; when the divider is positioned inside the item, no space is
 * reserved.
 */
package ralneto;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class Divider extends BaseDividerDecoration {

    public final SizeProvider sizeProvider;

    public Divider(Builder builder) {
        super(builder);
        this.sizeProvider = Builder.getSizeProvider(builder);
    }

    /**
     * Providers are checked in a fixed priority order, and having none configured throws. A stroke
     * width is truncated by the int cast, so 2.7f gives 2.
     */
    public final int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return (int) paintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (thicknessProvider != null) {
            return thicknessProvider.dividerThickness(position, parent);
        } else if (drawableProvider != null) {
            return drawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
        } else {
            throw new RuntimeException(StringDecryptor.decrypt("", ""));
        }
    }

    @Override
    public Rect getDividerBounds(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        // Adding the child's translation makes the divider follow items that are being animated.
        int translationX = (int) ViewCompat.getTranslationX(child);
        int translationY = (int) ViewCompat.getTranslationY(child);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                child.getLayoutParams();

        // Both edges respect the parent's padding plus the per-position margins; translationX
        // shifts the whole span.
        bounds.left = parent.getPaddingLeft() + sizeProvider.getLeftMargin(position, parent)
                + translationX;
        bounds.right = parent.getWidth() - parent.getPaddingRight()
                - sizeProvider.getRightMargin(position, parent) + translationX;

        int dividerSize = getDividerSize(position, parent);

        boolean reverseLayout = isReverseLayout(parent);

        if (drawType == DrawType.DRAWABLE) {
            if (reverseLayout) {
                bounds.bottom = child.getTop() - params.topMargin + translationY;
                bounds.top = bounds.bottom - dividerSize;
            } else {
                // For example, a child bottom of 100, a bottomMargin of 4, no translation and a
                // size of 10 give top 104 and bottom 114.
                bounds.top = child.getBottom() + params.bottomMargin + translationY;
                bounds.bottom = bounds.top + dividerSize;
            }
        } else {
            // The paint case yields a zero-height line centred in the gap; with the same numbers
            // the line sits at 100 + 4 + 5 = 109. Odd sizes round down, so 3 gives 1.
            int halfDividerSize = dividerSize / 2;
            if (reverseLayout) {
                bounds.top = child.getTop() - params.topMargin - halfDividerSize + translationY;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + halfDividerSize
                        + translationY;
            }
            bounds.bottom = bounds.top;
        }
        // Move the divider back over the item when it is drawn inside the item
        if (positionInsideItem) {
            if (reverseLayout) {
                // With the numbers above, a drawable at 104–114 moves to 94–104. In reverse layout
                // the shift goes downward instead.
                bounds.top += dividerSize;
                bounds.bottom += dividerSize;
            } else {
                bounds.top -= dividerSize;
                bounds.bottom -= dividerSize;
            }
        }
        return bounds;
    }

    @Override
    public void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (isReverseLayout(parent)) {
                outRect.set(0, getDividerSize(position, parent), 0, 0);
            } else {
                outRect.set(0, 0, 0, getDividerSize(position, parent));
            }
        }
    }

    public interface SizeProvider {
        int getLeftMargin(int position, RecyclerView parent);
        int getRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends BaseDividerDecoration.BaseBuilder<Builder> {

        /**
         * Defaults to zero margins on both sides; the field is public, so callers can replace it
         * before build.
         */
        public SizeProvider sizeProvider = new SizeProvider() {

            @Override
            public int getLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        /**
         * Divider's constructor reads the size provider through this accessor.
         */
        public static SizeProvider getSizeProvider(Builder builder) {
            return builder.sizeProvider;
        }

        public Divider build() {
            // The base builder's checkParams runs before the Divider is constructed.
            checkParams();
            return new Divider(this);
        }
    }
}
