/*
 * Holds one node of a layout tree, with its position, size, leftover space, children, child rows,
 * text and integer-keyed attributes. Its FlexConstants root brick supplies a BrickStyle that gives
 * margins, paddings, border, display and layout type. Callers fill position and size through plain
 * setters or the public fields. The derived measures (outer sizes, flex and negative-offset
 * checks, key) read the style fresh on each call, so setRootBrick must run before any of them.
 */
package app.layout.dynamic;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicLayoutUnit {

    /**
     * Every style-based method dereferences this field, so a unit without a root brick throws
     * NullPointerException there.
     */
    public FlexConstants rootBrick;
    public String id;
    public float x;
    public float y;
    public float remainHeight;
    public float width;
    public float marginBottom;
    public float height;
    public float remainWidth;
    public List<DynamicLayoutUnit> children;
    public DynamicLayoutUnit parent;
    public List<List<DynamicLayoutUnit>> childrenRows;
    public String text;
    /**
     * Keyed by the attribute id; a repeated id keeps only the last value written.
     */
    public Map<Integer, String> attributes = new HashMap<>();

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRootBrick(FlexConstants rootBrick) {
        this.rootBrick = rootBrick;
    }


    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public DynamicLayoutUnit getParent() {
        return parent;
    }

    public void setParent(DynamicLayoutUnit parent) {
        this.parent = parent;
    }

    public void setChildrenRows(List<List<DynamicLayoutUnit>> childrenRows) {
        this.childrenRows = childrenRows;
    }

    /**
     * Each element's "id" (optInt, 0 when absent) maps to its "value" (optString), and later
     * duplicates overwrite earlier ones. Any throwable, such as a null from optJSONObject on a
     * non-object element, silently ends the loop, and entries already put stay in the map.
     */
    public void parseAttributes(JSONArray jsonArray) {
        try {
            if (jsonArray == null || jsonArray.length() == 0) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                attributes.put(jsonObject.optInt("id"), jsonObject.optString("value"));
            }
        } catch (Throwable throwable) {
        }
    }

    public void setRemainWidth(float remainWidth) {
        this.remainWidth = remainWidth;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setChildren(List<DynamicLayoutUnit> children) {
        this.children = children;
    }

    public void setRemainHeight(float remainHeight) {
        this.remainHeight = remainHeight;
    }

    public Map<Integer, String> getAttributes() {
        return attributes;
    }

    /**
     * Forwards the raw attribute string to the root brick's style, so the change shows in every
     * later style-derived measure.
     */
    public void applyRootAttribute(String attribute) {
        this.rootBrick.getBrickStyle().applyAttribute(attribute);
    }

    public List<List<DynamicLayoutUnit>> getChildrenRows() {
        return childrenRows;
    }

    /**
     * Builds a fresh list holding only the non-null, non-empty rows, in their original order, and
     * swaps it in; the list handed to setChildrenRows is left untouched. For example, [[a], [],
     * null, [b]] becomes [[a], [b]]. A null or empty childrenRows is left as is.
     */
    public void removeEmptyRows() {
        if (childrenRows != null && childrenRows.size() > 0) {
            List<List<DynamicLayoutUnit>> newChildrenRows = new ArrayList<>();
            for (List<DynamicLayoutUnit> row : childrenRows) {
                if (row != null && row.size() > 0) {
                    newChildrenRows.add(row);
                }
            }

            this.childrenRows = newChildrenRows;
        }
    }


    public List<DynamicLayoutUnit> getChildren() {
        return children;
    }

    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    // Vertical margins, paddings and both borders around the content
    public float getOuterHeight() {
        // Example: margins 4 and 6, paddings 2 and 2, border 1 give 10 + 4 + 2 = 16.
        BrickStyle brickStyle = rootBrick.getBrickStyle();
        return getVerticalMargin()
                + brickStyle.getPaddingTop()
                + brickStyle.getPaddingBottom()
                + brickStyle.getBorderWidth() * 2.0F;

    }

    public void setX(float x) {
        this.x = x;
    }


    public float getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getHorizontalMargin() {
        // Only the two margins, as an int sum, without padding or border.
        BrickStyle brickStyle = rootBrick.getBrickStyle();
        return brickStyle.getMarginLeft() + brickStyle.getMarginRight();
    }

    // Horizontal margins, paddings and both borders around the content
    public float getOuterWidth() {
        // Example: margins 3 and 5, paddings 1 and 1, border 2 give 8 + 2 + 4 = 14.
        BrickStyle brickStyle = rootBrick.getBrickStyle();
        return getHorizontalMargin()
                + brickStyle.getPaddingLeft()
                + brickStyle.getPaddingRight()
                + brickStyle.getBorderWidth() * 2.0F;
    }

    public int getVerticalMargin() {
        BrickStyle brickStyle = rootBrick.getBrickStyle();
        return brickStyle.getMarginTop() + brickStyle.getMarginBottom();
    }

    public int getLayoutType() {
        return rootBrick.getBrickStyle().getLayoutType();
    }

    public FlexConstants getRootBrick() {
        return rootBrick;
    }

    public float getRemainHeight() {
        return remainHeight;
    }

    public float getY() {
        return y;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public boolean isFlexLayout() {
        // TextUtils.equals handles null, so a style with no display value counts as non-flex.
        return TextUtils.equals(rootBrick.getBrickStyle().getDisplay(), "flex");
    }

    public boolean hasNegativeSpace() {
        // True when any of the four offsets is below zero; an offset of exactly zero does not
        // count.
        if (rootBrick.getBrickStyle().getLeft() < 0
                || rootBrick.getBrickStyle().getTop() < 0
                || rootBrick.getBrickStyle().getRight() < 0
                || rootBrick.getBrickStyle().getBottom() < 0) {
            return true;
        }
        return false;
    }

    public boolean isChildrenEmpty() {
        // A null list and an empty list are treated the same.
        return children == null || children.size() <= 0;
    }

    // Key of the form "brickName:id[:styleName]:pos"
    public String buildKey(int pos) {
        // Example: brick name "card", id "7", style name "s" and pos 2 give "card:7:s:2". A null
        // style drops its segment, giving "card:7:2", and a null id is appended as "null".
        StringBuilder sb = new StringBuilder();
        sb.append(rootBrick.getName());
        sb.append(":").append(id);
        if(rootBrick.getBrickStyle() != null){
            sb.append(":").append(rootBrick.getBrickStyle().getName());
        }
        return sb.append(":").append(pos).toString();
    }

    @Override
    public String toString() {
        // Children are printed through their own toString, so the output recurses down the tree.
        // Parent, childrenRows, text, attributes, remainHeight and marginBottom are not included.
        return "DynamicLayoutUnit{" +
                "id='" + id + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", remainWidth=" + remainWidth +
                ", rootBrick=" + rootBrick +
                ", childrenBrickUnits=" + children +
                '}';
    }

}
