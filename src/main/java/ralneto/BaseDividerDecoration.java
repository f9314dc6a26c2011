package ralneto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView divider drawn after each item, either with a paint (a line as thick as its stroke or
 * the given thickness) or with a drawable; subclasses place it (getDividerBounds) and make room for it.
 */
public abstract class BaseDividerDecoration extends RecyclerView.ItemDecoration {

    public enum DrawType { DRAWABLE, PAINT }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface ThicknessProvider {
        int dividerThickness(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    public final DrawType drawType;
    public final PaintProvider paintProvider;
    public final ThicknessProvider thicknessProvider;
    public final DrawableProvider drawableProvider;
    public final boolean positionInsideItem;
    private final Paint linePaint = new Paint();

    public BaseDividerDecoration(BaseBuilder<?> builder) {
        paintProvider = builder.paintProvider;
        thicknessProvider = builder.thicknessProvider;
        drawableProvider = builder.drawableProvider;
        positionInsideItem = builder.positionInsideItem;
        drawType = drawableProvider != null && paintProvider == null && thicknessProvider == null ? DrawType.DRAWABLE : DrawType.PAINT;
        linePaint.setColor(builder.color);
    }

    public abstract Rect getDividerBounds(int position, RecyclerView parent, View child);

    public abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    public boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getReverseLayout();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Rect bounds = getDividerBounds(position, parent, child);
            if (drawType == DrawType.DRAWABLE) {
                Drawable drawable = drawableProvider.dividerDrawable(position, parent);
                drawable.setBounds(bounds);
                drawable.draw(canvas);
            } else {
                Paint paint = paintProvider != null ? paintProvider.dividerPaint(position, parent) : linePaint;
                if (paintProvider == null) {
                    paint.setStrokeWidth(thicknessProvider.dividerThickness(position, parent));
                }
                canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
        } else {
            setItemOffsets(outRect, position, parent);
        }
    }

    public static class BaseBuilder<T extends BaseBuilder<T>> {
        public final Context context;
        public PaintProvider paintProvider;
        public ThicknessProvider thicknessProvider;
        public DrawableProvider drawableProvider;
        public boolean positionInsideItem = false;
        public int color = Color.LTGRAY;

        public BaseBuilder(Context context) {
            this.context = context;
        }

        /** With nothing set, the divider is a one-pixel line. */
        protected void checkParams() {
            if (paintProvider == null && thicknessProvider == null && drawableProvider == null) {
                thicknessProvider = (position, parent) -> 1;
            }
        }
    }
}
