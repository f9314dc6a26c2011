/*
 * Paints soft shadow bands along the edges and corners of a FrameLayout, using gradient shaders on
 * one shared Paint. initAttributes reads the shadow color, radius, offset and three integer flag
 * sets from XML, switches the view to a software layer and enables its own drawing. Edge methods
 * fill a caller-given rectangle with a LinearGradient that runs across a band as wide as
 * shadowRadius + shadowOffset. Corner methods fill a 90-degree pie wedge with a RadialGradient
 * centred near that corner. Every draw method reads viewWidth and viewHeight, so both must already
 * hold the current size, and each call replaces the shader on paint.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtefen.aa.R;

/**
 * 自定义带阴影的Layout
 * 可以设置阴影颜色、半径、偏移量和阴影类型
 */
public class ShadowViewLayout extends FrameLayout {

    /* 视图宽度 */
    public int viewWidth;

    /* 视图高度 */
    public int viewHeight;

    /* Canvas绘制画笔 */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /* 阴影的颜色 */
    public int shadowColor = 0;

    /* 阴影半径 */
    public float shadowRadius = 0;

    /* 阴影类型 */
    public int shadowSides = 4369;

    /* 圆角属性 */
    public int cornerFlags = 4369;

    /* 阴影形状 */
    public int shadowShape = 1;

    /* 阴影的偏移量 */
    public float shadowOffset = 10f;

    public ShadowViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Chains to the three-argument constructor with a default style attribute of 0.
        this(context, attrs, 0);
    }

    public ShadowViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }


    /**
     * 绘制右边缘阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色
     * @param stops 渐变停止点
     * @param left 边界矩形的左位置
     * @param top 边界矩形的上位置
     * @param right 边界矩形的右位置
     * @param bottom 边界矩形的底部位置
     */
    public final void drawRightEdge(Canvas canvas, int[] colors, float[] stops, float left, float top, float right, float bottom) {
        // 计算右边缘渐变的起点和终点
        float startX = viewWidth - (shadowRadius + shadowOffset);
        float startY = 0;
        float endX = viewWidth;
        float endY = 0;
        // The gradient runs horizontally from viewWidth - (shadowRadius + shadowOffset) to
        // viewWidth, so the first color sits on the inner side and the last on the outer edge;
        // with CLAMP, any part of bounds outside that span takes the nearest end color. Example:
        // width 300, radius 20, offset 10 gives a gradient from x = 270 to x = 300.
        RectF bounds = new RectF(left, top, right, bottom);
        drawLinearGradient(canvas, startX, startY, endX, endY, colors, stops, Shader.TileMode.CLAMP, bounds);
    }

    /**
     * 绘制右上角阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色
     * @param stops 渐变停止点
     */
    public final void drawTopRightCorner(Canvas canvas, int[] colors, float[] stops) {
        // 设置圆心和半径
        float radius = shadowRadius + shadowOffset;
        // The circle centre is inset by the full radius from the right and top edges, so the 2r
        // square touches the top-right corner. Angle 270 with sweep 90 is the top-right quadrant.
        // Example: width 300, radius 20, offset 10 gives r = 30, centre (270, 30) and bounds (240,
        // 0, 300, 60).
        float centerX = viewWidth - radius;
        float centerY = radius;
        // 绘制弧形的矩形边界
        RectF arcBounds = new RectF(viewWidth - 2 * radius, 0, viewWidth, 2 * radius);
        // 绘制右上角的弧形渐变
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 270, 90);
    }

    /**
     * 绘制左下角的阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawBottomLeftCorner(Canvas canvas, int[] colors, float[] stops) {
        float radius = shadowRadius + shadowOffset;
        // The centre sits shadowOffset from the left edge, and the oval is only 2 * shadowOffset
        // wide but 2r tall. The gradient keeps radius r, so the narrower oval clips it from the
        // sides. Sweeping 90 degrees from 90 covers the bottom-left quadrant.
        float centerX = shadowOffset;
        float centerY = viewHeight - radius;
        RectF arcBounds = new RectF(0, viewHeight - 2 * radius, 2 * shadowOffset, viewHeight);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 90, 90);
    }

    /**
     * 绘制左边缘阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色
     * @param stops 渐变停止点
     * @param left 边界矩形的左位置
     * @param top 边界矩形的上位置
     * @param right 边界矩形的右位置
     * @param bottom 边界矩形的底部位置
     */
    public final void drawLeftEdge(Canvas canvas, int[] colors, float[] stops, float left, float top, float right, float bottom) {
        // 计算左边缘渐变的起点和终点
        float startX = shadowRadius + shadowOffset;
        // Start and end are swapped compared with the right edge: the gradient runs from x = r + o
        // back to x = 0. This keeps the first color on the inner side and puts the last color at
        // the outer left edge.
        float startY = 0;
        float endX = 0;
        float endY = 0;

        // 创建矩形边界
        RectF bounds = new RectF(left, top, right, bottom);

        // 绘制线性渐变
        drawLinearGradient(canvas, startX, startY, endX, endY, colors, stops, Shader.TileMode.CLAMP, bounds);
    }

    /**
     * 构建阴影停止点数组
     * @return float[]
     */
    public final float[] buildStops() {
        // Gives the point, as a share of the full radius, where the shadow starts. Example: radius
        // 20, offset 10 gives 10 / 30 = 0.333, so stops are [0.333, 0.333, 1]. When both fields
        // are 0, the float division gives NaN.
        float offsetRatio = shadowOffset / (shadowRadius + shadowOffset);
        float[] stops = new float[3];
        // Two equal stops make a hard step instead of a blend. With the three colors from
        // getCenterColors, everything inside 0.333 stays transparent, jumps to shadowColor at
        // 0.333, then fades to transparent at 1. The array length must match the color array
        // length.
        stops[0] = offsetRatio;
        stops[1] = offsetRatio;
        stops[2] = 1f;
        return stops;
    }

    /**
     * 绘制左上角阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawTopLeftCorner(Canvas canvas, int[] colors, float[] stops) {
        float radius = shadowRadius + shadowOffset;
        // The centre is inset r from both the left and top edges. Angle 180 with sweep 90 runs
        // from 9 o'clock to 12 o'clock, which is the top-left quadrant.
        float centerX = radius;
        float centerY = radius;
        RectF arcBounds = new RectF(0, 0, 2 * radius, 2 * radius);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 180, 90);
    }

    /**
     * 绘制右下角阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawBottomRightCorner(Canvas canvas, int[] colors, float[] stops) {
        float radius = shadowRadius + shadowOffset;
        // The centre is inset r from the right and bottom edges. Angle 0 with sweep 90 runs
        // clockwise from 3 o'clock to 6 o'clock, which is the bottom-right quadrant.
        float centerX = viewWidth - radius;
        float centerY = viewHeight - radius;
        RectF arcBounds = new RectF(viewWidth - 2 * radius, viewHeight - 2 * radius, viewWidth, viewHeight);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 0, 90);
    }

    /**
     * 绘制左上角内阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawTopLeftInnerCorner(Canvas canvas, int[] colors, float[] stops) {
        // The centre is r in from the left but only shadowOffset down from the top, and the oval
        // is 2 * shadowOffset tall. The full-radius gradient is therefore squeezed vertically into
        // a flatter wedge.
        float centerX = shadowRadius + shadowOffset;
        float centerY = shadowOffset;
        float radius = shadowRadius + shadowOffset;
        RectF arcBounds = new RectF(0, 0, 2 * (shadowRadius + shadowOffset), 2 * shadowOffset);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 180, 90);
    }

    /**
     * 绘制左下角内阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawBottomLeftInnerCorner(Canvas canvas, int[] colors, float[] stops) {
        // Uses shadowRadius alone, with no offset, for the centre inset, the gradient radius and
        // the oval size. A radius of 0 here makes the RadialGradient constructor throw.
        float centerX = shadowRadius;
        float centerY = viewHeight - shadowRadius;
        float radius = shadowRadius;
        RectF arcBounds = new RectF(0, viewHeight - 2 * shadowRadius, 2 * shadowRadius, viewHeight);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 90, 90);
    }
    /**
     * 获取默认的阴影停止点数组
     * @return float[]
     */
    public final float[] getDefaultStops() {
        // Two stops for a two-color array: shadowColor holds up to 1% of the distance, then fades
        // to the end color at 100%. Pair it with getEdgeColors; pairing it with the three-color
        // arrays would fail the length check.
        return new float[]{0.01f,1.0f};
    }

    /**
     * 获取阴影边缘颜色
     * @return 阴影颜色到透明白色的渐变颜色数组
     */
    public final int[] getEdgeColors() {
        // The end color has alpha 0, so the shadow fades to fully transparent.
        return new int[]{shadowColor,0x00FFFFFF};
    }

    /**
     * 获取阴影中心颜色
     * @return 两侧透明、中间为阴影颜色的渐变颜色数组
     */
    public final int[] getCenterColors() {
        // Transparent on both sides with the shadow color in the middle. Meant for the three-stop
        // array from buildStops.
        return new int[]{0x00FFFFFF, shadowColor, 0x00FFFFFF};
    }

    /**
     * 绘制右下角内阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawBottomRightInnerCorner(Canvas canvas, int[] colors, float[] stops) {
        // The centre is shadowOffset in from the right and r up from the bottom. The oval is 2 *
        // shadowOffset wide and 2r tall, anchored to the bottom-right corner.
        float centerX = viewWidth - shadowOffset;
        float centerY = viewHeight - (shadowRadius + shadowOffset);
        float radius = shadowRadius + shadowOffset;
        RectF arcBounds = new RectF(viewWidth - 2 * shadowOffset, viewHeight - 2 * (shadowRadius + shadowOffset), viewWidth, viewHeight);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 0, 90);
    }

    /**
     * 绘制左下角外界阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawBottomLeftOuterCorner(Canvas canvas, int[] colors, float[] stops) {
        // 绘制左下角外界阴影渐变
        float centerX = shadowRadius + shadowOffset;
        // Full-radius quadrant mirrored from drawTopLeftCorner into the bottom-left corner. The
        // centre is (r, viewHeight - r), and the 2r square touches the left and bottom edges.
        float centerY = viewHeight - (shadowRadius + shadowOffset);
        float radius = shadowRadius + shadowOffset;
        RectF arcBounds = new RectF(0, viewHeight - 2 * (shadowRadius + shadowOffset), 2 * (shadowRadius + shadowOffset), viewHeight);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 90, 90);
    }

    /**
     * 绘制左下角阴影渐变（圆心距底边为偏移量）
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawBottomLeftCornerSolid(Canvas canvas, int[] colors, float[] stops) {
        // The centre is r in from the left but only shadowOffset up from the bottom, so the oval
        // is 2 * shadowOffset tall.
        float centerX = shadowRadius + shadowOffset;
        float centerY = viewHeight - shadowOffset;
        float radius = shadowRadius + shadowOffset;
        RectF arcBounds = new RectF(0, viewHeight - 2 * shadowOffset, 2 * (shadowRadius + shadowOffset), viewHeight);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 90, 90);
    }

    /**
     * 绘制右下角外界阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawBottomRightCornerOuter(Canvas canvas, int[] colors, float[] stops) {
        // Mirror of drawBottomLeftCornerSolid on the right: centre (viewWidth - r, viewHeight -
        // shadowOffset), with an oval 2r wide and 2 * shadowOffset tall.
        float centerX = viewWidth - (shadowRadius + shadowOffset);
        float centerY = viewHeight - shadowOffset;
        float radius = shadowRadius + shadowOffset;
        RectF arcBounds = new RectF(viewWidth - 2 * (shadowRadius + shadowOffset), viewHeight - 2 * shadowOffset, viewWidth, viewHeight);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 0, 90);
    }

    /**
     * 绘制右上角外界阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawTopRightCorner2(Canvas canvas, int[] colors, float[] stops) {
        // 计算右上角外界阴影渐变的中心坐标和半径
        float centerX = viewWidth - shadowRadius - shadowOffset;
        // The centre is r in from the right but only shadowOffset down from the top, matching the
        // flattened oval drawn below. Example: width 300, r 30, offset 10 gives centre (270, 10)
        // and rect (240, 0, 300, 20).
        float centerY = shadowOffset;
        float radius = shadowRadius + shadowOffset;
        // 计算绘制区域
        RectF drawRect = new RectF(viewWidth - 2 * radius, 0, viewWidth, 2 * shadowOffset);
        // 绘制右上角外界阴影渐变
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, drawRect, 270, 90);
    }

    /**
     * 绘制右上角内阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawTopRightInnerCorner(Canvas canvas, int[] colors, float[] stops) {
        // shadowRadius-only variant of the top-right corner; it ignores shadowOffset entirely.
        float centerX = viewWidth - shadowRadius;
        float centerY = shadowRadius;
        float radius = shadowRadius;
        RectF arcBounds = new RectF(viewWidth - 2 * shadowRadius, 0, viewWidth, 2 * shadowRadius);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 270, 90);
    }

    /**
     * 绘制左上角阴影渐变（圆心距左边为偏移量）
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawTopLeftCorner3(Canvas canvas, int[] colors, float[] stops) {
        // The centre is shadowOffset from the left and r from the top, so the oval is narrow: 2 *
        // shadowOffset wide and 2r tall.
        float centerX = shadowOffset;
        float centerY = shadowRadius + shadowOffset;
        float radius = shadowRadius + shadowOffset;
        RectF arcBounds = new RectF(0, 0, 2 * shadowOffset, 2 * (shadowRadius + shadowOffset));
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 180, 90);
    }

    /**
     * 绘制右下角内阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawBottomRightInnerCorner2(Canvas canvas, int[] colors, float[] stops) {
        // shadowRadius-only variant of the bottom-right corner. Its stops must be built for this
        // smaller radius, not for shadowRadius + shadowOffset.
        float centerX = viewWidth - shadowRadius;
        float centerY = viewHeight - shadowRadius;
        float radius = shadowRadius;
        RectF arcBounds = new RectF(viewWidth - 2 * shadowRadius, viewHeight - 2 * shadowRadius, viewWidth, viewHeight);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 0, 90);
    }

    /**
     * 绘制右上角阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawTopRightCorner3(Canvas canvas, int[] colors, float[] stops) {
        // The centre is shadowOffset in from the right and r down from the top, with an oval 2 *
        // shadowOffset wide.
        float centerX = viewWidth - shadowOffset;
        float centerY = shadowRadius + shadowOffset;
        float radius = shadowRadius + shadowOffset;
        RectF arcBounds = new RectF(viewWidth - 2 * shadowOffset, 0, viewWidth, 2 * (shadowRadius + shadowOffset));
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 270, 90);
    }

    /**
     * 绘制左上角阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     */
    public final void drawTopLeftCorner2(Canvas canvas, int[] colors, float[] stops) {
        // shadowRadius-only variant of the top-left corner. Centre and bounds ignore shadowOffset.
        float centerX = shadowRadius;
        float centerY = shadowRadius;
        float radius = shadowRadius;
        RectF arcBounds = new RectF(0, 0, 2 * shadowRadius, 2 * shadowRadius);
        drawRadialArc(canvas, centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP, arcBounds, 180, 90);
    }

    /**
     * 绘制顶部边缘阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     * @param left 矩形左边界
     * @param top 矩形上边界
     * @param right 矩形右边界
     * @param bottom 矩形下边界
     */
    public final void drawTopEdge(Canvas canvas, int[] colors, float[] stops, float left, float top, float right, float bottom) {
        float startX = 0;
        // The gradient runs vertically from y = r + o up to y = 0, so the last color lands on the
        // outer top edge.
        float startY = shadowRadius + shadowOffset;
        float endX = 0;
        float endY = 0;

        RectF bounds = new RectF(left, top, right, bottom);

        drawLinearGradient(canvas, startX, startY, endX, endY, colors, stops, Shader.TileMode.CLAMP, bounds);
    }

    /**
     * 绘制底部边缘阴影渐变
     * @param canvas 画布
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     * @param left 矩形左边界
     * @param top 矩形上边界
     * @param right 矩形右边界
     * @param bottom 矩形下边界
     */
    public final void drawBottomEdge(Canvas canvas, int[] colors, float[] stops, float left, float top, float right, float bottom) {
        float startX = 0;
        // The gradient runs from y = viewHeight - (r + o) down to viewHeight. Example: height 200
        // with r + o = 30 gives 170 to 200.
        float startY = viewHeight - (shadowRadius + shadowOffset);
        float endX = 0;
        float endY = viewHeight;

        RectF bounds = new RectF(left, top, right, bottom);

        drawLinearGradient(canvas, startX, startY, endX, endY, colors, stops, Shader.TileMode.CLAMP, bounds);
    }

    /**
     * 绘制线性渐变
     * @param canvas 画布
     * @param startX 起始点 X 坐标
     * @param startY 起始点 Y 坐标
     * @param endX 结束点 X 坐标
     * @param endY 结束点 Y 坐标
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     * @param tileMode 平铺模式
     * @param bounds 绘制区域
     */
    public final void drawLinearGradient(Canvas canvas, float startX, float startY,
                                    float endX, float endY, int[] colors, float[] stops,
                                    Shader.TileMode tileMode, RectF bounds) {
        // Builds a new shader on every call. The colors and stops arrays must be the same length,
        // or the constructor throws.
        LinearGradient linearGradient = new LinearGradient(startX, startY, endX, endY,
                colors, stops, tileMode);
        // The shader stays on paint after this call, so any later drawing with paint keeps it
        // until the next gradient call replaces it.
        paint.setShader(linearGradient);
        // The whole rectangle is filled. Where bounds extend past the start or end point, CLAMP
        // repeats the end colors.
        canvas.drawRect(bounds, paint);

    }

    /**
     * 绘制径向弧形并填充
     * @param canvas 画布
     * @param centerX 圆心 X 坐标
     * @param centerY 圆心 Y 坐标
     * @param radius 半径
     * @param colors 渐变颜色数组
     * @param stops 渐变停止点比例数组
     * @param tileMode 平铺模式
     * @param arcBounds 弧形绘制区域
     * @param startAngle 起始角度
     * @param sweepAngle 扫描角度
     */
    public final void drawRadialArc(Canvas canvas, float centerX, float centerY, float radius,
                               int[] colors, float[] stops, Shader.TileMode tileMode,
                               RectF arcBounds, float startAngle, float sweepAngle) {

        // The constructor throws if radius is not above 0, or if colors and stops differ in
        // length.
        RadialGradient radialGradient = new RadialGradient(centerX, centerY, radius,
                colors, stops, tileMode);
        paint.setShader(radialGradient);

        // useCenter true closes the arc through the oval's centre into a pie wedge. Angles are in
        // degrees, measured clockwise from 3 o'clock, so 0, 90, 180 and 270 start the
        // bottom-right, bottom-left, top-left and top-right quadrants.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
    }

    /**
     * dp转换px
     * @param dpValue dp值
     * @return 对应的px值
     */
    public final float dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // The 0.5 is added but the result is still a float, so it is not rounded. Example: 10 dp
        // at density 2.0 returns 20.5, and 0 dp returns 0.5.
        return (dpValue * scale + 0.5f);
    }


    /**
     * 初始化相关属性
     * @param attrs 布局属性
     */
    public final void initAttributes(AttributeSet attrs) {
        // Renders this view through an off-screen software layer instead of drawing directly on
        // the hardware canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A ViewGroup skips its own drawing by default. Clearing that flag lets the view's draw
        // callbacks run so the shadows can be painted.
        setWillNotDraw(false);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowViewLayout);
        if (attributes != null) {
            // Falls back to black when the attribute is absent.
            shadowColor = attributes.getColor(R.styleable.ShadowViewLayout_shadowColor,
                    getContext().getResources().getColor(android.R.color.black));
            // The fallback dpToPx(0) is 0.5 px, not 0, because of the added 0.5. This keeps the
            // default radius positive for RadialGradient.
            shadowRadius = attributes.getDimension(R.styleable.ShadowViewLayout_shadowRadius, dpToPx(0));
            shadowOffset = attributes.getDimension(R.styleable.ShadowViewLayout_shadowOffset, dpToPx(0));
            // These defaults equal the field initializers, so an omitted attribute leaves the flag
            // unchanged.
            shadowSides = attributes.getInt(R.styleable.ShadowViewLayout_shadowSides, 4369);
            shadowShape = attributes.getInt(R.styleable.ShadowViewLayout_shadowShape, 1);
            cornerFlags = attributes.getInt(R.styleable.ShadowViewLayout_cornerFlags, 4369);
            // Recycling only happens after all reads, because a recycled TypedArray must not be
            // read again.
            attributes.recycle();
        }
        // reset wipes every flag and any shader, including the anti-alias flag passed to the Paint
        // constructor. That is why anti-aliasing is turned back on right after.
        paint.reset();
        paint.setAntiAlias(true);
    }

}
