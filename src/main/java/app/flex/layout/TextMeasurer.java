/*
 * Size of a text brick in layout units: the text is set in a paint at the style's font size
 * (times the font scale), letter spacing and weight, broken into lines no wider than maxWidth
 * (autoWidthWrap; else one line), and shrunk until it fits one line when autoFits is set. The
 * height is the line count times fontSize times lineHeight.
 */
package app.flex.layout;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import ad.render.AdConfig2;
import app.layout.dynamic.DynamicLayoutUnit;

import org.json.JSONObject;

public class TextMeasurer {
    public static final float MIN_FONT_SIZE = 6f;

    public static FlexMeasurer.UnitSize measure(String content, String type, String styleJson, boolean autoWidthWrap,
                                                boolean autoFits, int brickType, DynamicLayoutUnit unit, double density,
                                                int dpi, double fontScale, String pageId, AdConfig2 layoutContext) {
        if (TextUtils.isEmpty(content)) {
            return new FlexMeasurer.UnitSize(0, 0);
        }
        JSONObject style;
        try {
            style = new JSONObject(styleJson);
        } catch (Exception e) {
            style = new JSONObject();
        }
        float fontSize = (float) (style.optDouble("fontSize", 14) * (fontScale > 0 ? fontScale : 1));
        float maxWidth = (float) style.optDouble("maxWidth", Float.MAX_VALUE);
        double lineHeight = style.optDouble("lineHeight", 1.2);
        int letterSpacing = style.optInt("letterSpacing", 0);
        int fontWeight = style.optInt("fontWeight", 400);

        TextPaint paint = new TextPaint();
        paint.setTypeface(fontWeight >= 600 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextSize(fontSize);
        if (fontSize > 0) {
            paint.setLetterSpacing(letterSpacing / fontSize);
        }
        if (autoFits) {
            while (fontSize > MIN_FONT_SIZE && paint.measureText(content) > maxWidth) {
                fontSize -= 1f;
                paint.setTextSize(fontSize);
            }
        }
        float width;
        int lines;
        float full = paint.measureText(content);
        if (!autoWidthWrap || autoFits || full <= maxWidth) {
            width = Math.min(full, maxWidth);
            lines = 1;
        } else {
            width = 0;
            lines = 0;
            int start = 0;
            while (start < content.length()) {
                int count = paint.breakText(content, start, content.length(), true, maxWidth, null);
                if (count <= 0) {
                    count = 1;
                }
                width = Math.max(width, paint.measureText(content, start, start + count));
                start += count;
                lines++;
            }
        }
        float height = (float) Math.ceil(lines * fontSize * lineHeight);
        return new FlexMeasurer.UnitSize((float) Math.ceil(width), height);
    }
}
