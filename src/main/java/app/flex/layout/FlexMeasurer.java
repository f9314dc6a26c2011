/*
 * Measures a tree of DynamicLayoutUnit nodes into width and height boxes, following flex-like
 * rules chosen by each root brick's width and height modes ("fixed", "auto", "flex", "scale").
 * measure is the entry point: container nodes go through measureNode, which measures each child
 * row with measureGroup and measureFlexGroup, and those call measure again for every unit in the
 * row. Leaf nodes go to measureContent, which reaches text measurement through measureClamped,
 * getOrMeasure, measureStyled and TextMeasurer. Three shared HashMaps cache node sizes by id, row
 * sizes by joined ids, and text sizes by id plus constraints. Whenever a later pass assigns a node
 * or row a different size, its cache entries are removed and it is measured again.
 */
package app.flex.layout;

import android.text.TextUtils;

import ad.render.AdConfig2;

import app.layout.dynamic.BrickStyle;
import app.layout.dynamic.DynamicLayoutUnit;
import app.layout.dynamic.FlexConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlexMeasurer {
    /**
     * Joins node id, width and height into the measureCache key built in getOrMeasure.
     */
    private static final String KEY_SEPARATOR = "_";
    /**
     * Only forwarded to TextMeasurer.measure; no sizing rule in this class reads it.
     */
    public AdConfig2 layoutContext;

    /**
     * These display metrics and pageId are passed unchanged to TextMeasurer; the layout arithmetic
     * here works in whatever units the nodes' own sizes use.
     */
    public double density, fontScale;
    public int dpi;
    public String pageId;

    public FlexMeasurer(double density, int dpi, double fontScale, String pageId, AdConfig2 layoutContext) {
        Math.random();
        this.density = density;
        this.dpi = dpi;
        this.fontScale = fontScale;
        this.pageId = pageId;
        this.layoutContext = layoutContext;
    }

    /**
     * Keyed by node id alone, so an entry ignores the container size it was measured in and stays
     * until removeNodeCache or clearCache drops it.
     */
    public Map<String, UnitSize> nodeSizeCache = new HashMap<>();
    /**
     * Keyed by buildGroupKey, the row's ids joined in order, with the same lifetime rules as
     * nodeSizeCache.
     */
    public Map<String, UnitSize> groupSizeCache = new HashMap<>();
    /**
     * Text measurements keyed by id, width and height, so each constraint pair gets its own entry;
     * the other two removal methods never touch it.
     */
    public Map<String, UnitSize> measureCache = new HashMap<>();

    /**
     * 判断可伸缩
     */
    public final boolean isFlexible(DynamicLayoutUnit child) {
        // A null child is never flexible. Otherwise a child can stretch when its height mode is
        // "flex", or when it is an auto-height container whose rows can stretch. isFlexible and
        // isAutoSized call each other down the tree.
        if (child == null)
            return false;
        String mode = child.getRootBrick().getStyle().getHeightMode();

        if (TextUtils.equals(mode, "flex")) {
            return true;
        }
        if (isAutoSized(child)) {
            return true;
        }
        return false;
    }


    /**
     * 高度为auto的容器，其子节点是否可伸缩
     */
    public final boolean isAutoSized(DynamicLayoutUnit unit) {
        // A leaf unit is never auto-sized, so the mutual recursion with isFlexible stops at the
        // leaves.
        if (unit.isChildrenEmpty()) {
            return false;
        }

        if (!TextUtils.equals(unit.getRootBrick().getStyle().getHeightMode(), "auto")) {
            return false;
        }

        // With a single row, every child in it must be flexible. With several rows, one row
        // holding a flex child is enough, checked with heightAdaptive true. A null or empty row
        // list gives false.
        List<List<DynamicLayoutUnit>> groups = unit.getChildrenRows();
        if (groups != null && groups.size() > 0) {
            if (groups.size() == 1) {

                for (DynamicLayoutUnit child : groups.get(0)) {
                    if (!isFlexible(child)) {
                        return false;
                    }

                }
                return true;

            } else {
                for (List<DynamicLayoutUnit> groupNodes : groups) {

                    if (hasFlexChild(groupNodes, true)) {
                        return true;
                    }

                }
            }
        }

        return false;
    }

    /**
     * The first pass accepts a child whose height mode is "flex". When heightAdaptive is set, it
     * also accepts a child with width mode "flex", height mode "scale" and a type code of 7. If
     * none matches, the second pass accepts any child that isAutoSized. The type-code lookup runs
     * only after both mode tests pass, because && short-circuits.
     */
    public final boolean hasFlexChild(List<DynamicLayoutUnit> groupNodes, boolean heightAdaptive) {
        boolean hasFlexible = false;
        for (DynamicLayoutUnit child : groupNodes) {
            BrickStyle brickStyle = child.getRootBrick().getStyle();
            String verticalMode = brickStyle.getHeightMode();

            if (TextUtils.equals(verticalMode, "flex") ||
                    heightAdaptive && (TextUtils.equals(brickStyle.getWidthMode(), "flex") &&
                            TextUtils.equals(brickStyle.getHeightMode(), "scale") &&
                            FlexConstants.TYPE_CODES.get(child.getRootBrick().getType()).intValue() == 7 ||
                            TextUtils.equals(verticalMode, "flex"))
            ) {
                hasFlexible = true;
                break;
            }
        }
        if (hasFlexible) return true;
        else {
            for (DynamicLayoutUnit child : groupNodes) {
                if (isAutoSized(child)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns null for a null unit. A cached size is reused whatever the container size now is,
     * unless it is 0x0. A 0x0 result is treated as missing, so nodes that measure to zero are
     * measured again on every call.
     */
    public UnitSize measure(DynamicLayoutUnit unit, float containerWidth, float containerHeight) {

        if (unit == null)
            return null;

        UnitSize result = getCachedNodeSize(unit);
        if (result == null || result.width == 0 && result.height == 0) {
            result = measureNode(unit, containerWidth, containerHeight);
            cacheNodeSize(unit, result);
        }
        return result;
    }


    /**
     * The TextStyle is sent as a JSON string together with the unit's brick type string, the
     * separate brickType code and the display metrics. TextMeasurer produces the size.
     */
    public final UnitSize measureText(String content, TextStyle textStyle, boolean autoWidthWrap, boolean autoFits,
                                      int brickType, DynamicLayoutUnit unit) {
        JSONObject styleObj = TextStyle.toJson(textStyle);
        return TextMeasurer.measure(content, unit.getRootBrick().getType(),
                styleObj.toString(), autoWidthWrap,
                autoFits, brickType, unit, density, dpi, fontScale, pageId, layoutContext);
    }

    /**
     * Works like measure, but for one row, keyed by its ids in order. A 0x0 row size is never
     * reused either.
     */
    public final UnitSize measureGroup(List<DynamicLayoutUnit> rowUnit,
                                       float containerWidth, float containerHeight) {

        UnitSize result = getCachedGroupSize(rowUnit);
        if (result == null || result.width == 0 && result.height == 0) {
            result = measureFlexGroup(rowUnit, containerWidth, containerHeight);
            cacheGroupSize(rowUnit, result);
        }
        return result;
    }

    /**
     * Joins the ids with "-" in list order, so units with ids a, b, c give "a-b-c". The same units
     * in another order make a different key.
     */
    public final String buildGroupKey(List<DynamicLayoutUnit> rowUnit) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < rowUnit.size(); i++) {
            DynamicLayoutUnit unit = rowUnit.get(i);
            if (i < rowUnit.size() - 1) {
                key.append(unit.getId()).append("-");
            } else {
                key.append(unit.getId());
            }
        }

        String r = key.toString();
        return r;
    }

    /**
     * Overwrites any earlier entry for the same id, so the last size measured for a node wins.
     */
    public final void cacheNodeSize(DynamicLayoutUnit node, UnitSize size) {
        String idKey = getNodeKey(node);
        nodeSizeCache.put(idKey, size);
    }

    /**
     * Clears all three caches. Because node and group entries ignore container size, call this
     * before measuring the same tree under new constraints.
     */
    public void clearCache() {
        measureCache.clear();
        nodeSizeCache.clear();
        groupSizeCache.clear();
    }


    /**
     * A mutable width and height pair. A new instance is 0x0, which measure and measureGroup read
     * as "not measured".
     */
    public static class UnitSize {
        public UnitSize() {

        }

        public UnitSize(float w, float h) {
            this.width = w;
            this.height = h;
        }

        public float width;
        public float height;

        @Override
        public String toString() {
            return "UnitSize{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }


    /**
     * Sums only the shrinkable items. If that sum is larger than containerWidth, the excess is
     * split evenly over items that are both shrinkable and backed by a node whose isFlexLayout is
     * true. items and flexNodes must line up by index, and the loops run over flexNodes.size().
     */
    public final void shrinkItems(List<FlexItem> items, float containerWidth, List<DynamicLayoutUnit> flexNodes) {
        float totalW = 0;
        for (FlexItem item : items) {
            if (item.shrinkable)
                totalW += item.size;
        }

        // When the shrinkable items already fit, sizes stay untouched. Non-shrinkable items are
        // never counted or changed here.
        if (totalW > containerWidth) {
            int shrinkCount = 0;
            for (int i = 0; i < flexNodes.size(); i++) {
                if (items.get(i).shrinkable &&
                        flexNodes.get(i).isFlexLayout()) {
                    shrinkCount++;
                }
            }
            if (shrinkCount > 0) {

                // The share is rounded up to three decimals. Example: totalW 250, containerWidth
                // 200, shrinkCount 3 gives 50 / 3 = 16.666…, times 1000 = 16666.6…, ceil 16667,
                // divided by 1000 = 16.667 taken off each item.
                float shrinkWidth = (float) (Math.ceil((float) (totalW - containerWidth) / (float) shrinkCount * 1000f) / 1000f);

                for (int i = 0; i < flexNodes.size(); i++) {
                    FlexItem item = items.get(i);
                    if (item.shrinkable && flexNodes.get(i).isFlexLayout()) {
                        item.size = item.size - shrinkWidth;
                    }
                }


            }
        }
    }

    public final void cacheGroupSize(List<DynamicLayoutUnit> rowUnit, UnitSize unitSize) {
        String idKey = buildGroupKey(rowUnit);
        groupSizeCache.put(idKey, unitSize);
    }

    /**
     * The node id is the whole key, so nodes with the same id share one cache entry.
     */
    public final String getNodeKey(DynamicLayoutUnit node) {
        return node.getId();
    }

    /**
     * A zero or negative container returns 0x0, and measure then treats that result as uncached.
     * Leaf nodes are measured by measureContent. Containers get a content box, measure their rows
     * inside it, settle width and height from the rows, then add the outer space back and clamp to
     * the container.
     */
    public UnitSize measureNode(DynamicLayoutUnit node, float containerWidth, float containerHeight) {

        UnitSize result = new UnitSize();
        if (containerHeight <= 0 || containerWidth <= 0) {
            result.width = 0;
            result.height = 0;
            return result;
        }
        if (node.isChildrenEmpty()) {
            return measureContent(node, containerWidth, containerHeight);
        }

        float basicWidth = node.getWidth();
        float basicHeight = node.getHeight();
        // The outer width and height are the space around the content. They are subtracted before
        // the rows are measured and added back at the end.
        float horizontalSpace = node.getOuterWidth();
        float verticalSpace = node.getOuterHeight();
        BrickStyle brickStyle = node.getRootBrick().getStyle();

        String horizontalMode = brickStyle.getWidthMode();
        String verticalMode = brickStyle.getHeightMode();

        float len = 0;
        // "flex" and "auto" widths start from the full container width. Any other mode uses the
        // declared width, capped by the container.
        if (TextUtils.equals(horizontalMode, "flex") ||
                TextUtils.equals(horizontalMode, "auto")) {
            len = containerWidth;
        } else {
            len = Math.min(basicWidth, containerWidth);
        }

        float measureWidth = len - horizontalSpace;
        float measureHeight = 0;
        // In "scale" mode the node's height value acts as a width-to-height ratio. Example:
        // measureWidth 300, basicHeight 1.5, verticalSpace 10 gives 200 + 10 = 210, and the
        // subtraction below turns it back into 200. If the result is taller than the container,
        // the height is capped and the width is recomputed from the ratio.
        if (TextUtils.equals(verticalMode, "scale")) {
            measureHeight = Math.round(measureWidth / basicHeight)
                    + verticalSpace;
            if (measureHeight > containerHeight) {
                measureHeight = containerHeight;
                measureWidth = Math.round((measureHeight - verticalSpace) * basicHeight);
            }
        } else if (TextUtils.equals(verticalMode, "auto") ||
                TextUtils.equals(verticalMode, "flex")) {
            measureHeight = containerHeight;
        } else {
            measureHeight = Math.min(basicHeight, containerHeight);
        }
        // Converts the height from outer size to the content height the rows are measured in.
        measureHeight = measureHeight - verticalSpace;

        List<List<DynamicLayoutUnit>> rowUnits = node.getChildrenRows();
        // Tracks three things: the summed row heights, the widest row that is not a flex group,
        // and how many rows are flex groups.
        float youngNodesAccumulatedHeight = 0;
        float oldNodesMaxWidth = 0;
        float flexRowCount = 0;
        for (List<DynamicLayoutUnit> rowUnit : rowUnits) {

            UnitSize rowSize = measureGroup(rowUnit, measureWidth, measureHeight);
            if (isFlexGroup(rowUnit)) {
                flexRowCount++;
            } else {
                oldNodesMaxWidth = Math.max(oldNodesMaxWidth, rowSize.width);
            }
            // For a carousel, every row resets the value to the larger of the node's own height
            // and that row's height, so rows are not stacked.
            if (node.getRootBrick().getType().equals("carousel")) {
                youngNodesAccumulatedHeight = Math.max(node.getHeight(), rowSize.height);
            } else {
                youngNodesAccumulatedHeight = youngNodesAccumulatedHeight + rowSize.height;
            }
        }

        // An auto width becomes the full container width when every row is a flex group. Otherwise
        // the rows are measured again at the widest non-flex row width. The group cache is cleared
        // first, or measureGroup would return the sizes it measured at the wider width.
        if (TextUtils.equals(horizontalMode, "auto")) {
            if (flexRowCount == rowUnits.size()) {
                measureWidth = containerWidth;
            } else {
                for (List<DynamicLayoutUnit> rowUnit : rowUnits) {
                    removeGroupCache(rowUnit);
                    measureGroup(rowUnit, oldNodesMaxWidth, measureHeight);
                }

                measureWidth = oldNodesMaxWidth;
            }
        }


        // When the rows fit, an auto height takes their summed height. When they do not,
        // shrinkGroups shares out the available height and measureHeight stays at that limit.
        if (TextUtils.equals(verticalMode, "auto")) { //auto模式以子View的布局为准
            if (youngNodesAccumulatedHeight <= measureHeight) {
                measureHeight = youngNodesAccumulatedHeight;
            } else {
                shrinkGroups(rowUnits, measureWidth, measureHeight);
            }
        } else if (TextUtils.equals(verticalMode, "fixed") ||
                TextUtils.equals(verticalMode, "flex")) {
            // Fixed and flex heights keep their own height and only shrink the rows when those
            // rows need more. Rows that need less are left alone.
            if (measureHeight < youngNodesAccumulatedHeight) {//小于实际需要高度的时候才做压缩
                shrinkGroups(rowUnits, measureWidth, measureHeight);
            }
        }


        // Adds the outer space back, then clamps both sides so the result never exceeds the
        // container.
        measureHeight += verticalSpace;
        float outWidth = measureWidth + horizontalSpace;

        outWidth = Math.min(outWidth, containerWidth);
        measureHeight = Math.min(measureHeight, containerHeight);

        result.width = outWidth;
        result.height = measureHeight;

        return result;
    }

    /**
     * One entry on the axis being shared out: size is the current length, flexBasis is the natural
     * content length kept for fixed-size flex items, and shrinkable marks items that shrinkItems
     * may reduce.
     */
    public static class FlexItem implements Cloneable {
        public float size;
        public float flexBasis;
        public boolean shrinkable;//是否可以被允许收缩

        @Override
        public Object clone() {
            FlexItem o = null;
            try {
                o = (FlexItem) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    /**
     * A row is a flex group when any unit in it has width mode "flex". Otherwise the answer comes
     * from the auto-width units that have rows. Each such unit overwrites it: true when all its
     * rows are flex groups (checked recursively), false at its first non-flex row. So the last
     * such unit decides.
     */
    public final boolean isFlexGroup(List<DynamicLayoutUnit> rowUnit) {
        boolean hasFlexMode = false;
        for (DynamicLayoutUnit unit : rowUnit) {

            if (TextUtils.equals(unit.getRootBrick().getStyle().getWidthMode(), "flex")) {
                hasFlexMode = true;
                break;
            }
        }

        if (hasFlexMode) {

            return true;
        } else {
            boolean hasAutoMode = false;
            for (DynamicLayoutUnit unit : rowUnit) {

                if (TextUtils.equals(unit.getRootBrick().getStyle().getWidthMode(), "auto")) {
                    List<List<DynamicLayoutUnit>> groups = unit.getChildrenRows();
                    if (groups != null) {
                        int flexChildCount = 0;
                        for (List<DynamicLayoutUnit> group : groups) {

                            if (isFlexGroup(group)) {
                                flexChildCount++;
                                if (flexChildCount == groups.size()) {
                                    hasAutoMode = true;
                                }
                            } else {
                                hasAutoMode = false;
                                break;
                            }
                        }


                    }

                }

            }
            return hasAutoMode;
        }
    }

    /**
     * Shares containerWidth among the units of one row, then settles a common row height. The
     * row's width is the sum of the widths the units are given.
     */
    public final UnitSize measureFlexGroup(List<DynamicLayoutUnit> rowUnit, float containerWidth, float containerHeight) {

        buildGroupKey(rowUnit);

        UnitSize unitSize = new UnitSize();
        List<DynamicLayoutUnit> needMeasureUnits = new ArrayList<>();
        List<DynamicLayoutUnit> notMeasureUnits = new ArrayList<>();
        // Units whose layout type is 1 or 2 are measured against the full container. They take no
        // part in sharing the width and add nothing to the row's width or height.
        for (DynamicLayoutUnit unit : rowUnit) {
            BrickStyle brickStyle = unit.getRootBrick().getStyle();
            // 布局类型为1或2的子节点单独测量，不参与行内宽度分配
            if (brickStyle.getLayoutType() == 1 || brickStyle.getLayoutType() == 2) {
                needMeasureUnits.add(unit);
            }

            if (!(brickStyle.getLayoutType() == 1 || brickStyle.getLayoutType() == 2)) {
                notMeasureUnits.add(unit);
            }
        }

        for (DynamicLayoutUnit unit : needMeasureUnits) {
            measure(unit, containerWidth, containerHeight);
        }

        float rowRestrictedMaxHeight = 0;

        // A row made only of those units returns 0x0, which measureGroup does not reuse, so such a
        // row is measured again on every call.
        if (notMeasureUnits.size() <= 0) {
            return unitSize;
        }


        List<Float> contentMaxWidths = new ArrayList<>();
        // This first pass records each unit's natural width in the full container. The values are
        // index-aligned with notMeasureUnits.
        for (DynamicLayoutUnit unit : notMeasureUnits) {
            UnitSize r = measure(unit, containerWidth, containerHeight);
            contentMaxWidths.add(r.width);
        }

        List<FlexItem> items = new ArrayList<>();

        for (int i = 0; i < notMeasureUnits.size(); i++) {
            DynamicLayoutUnit unit = notMeasureUnits.get(i);

            BrickStyle brickStyle1 = unit.getRootBrick().getStyle();
            String mode = brickStyle1.getWidthMode();
            // Flex units, and auto units holding a flex row, keep their declared width as size and
            // cannot shrink. Their natural width goes into flexBasis. Every other unit starts at
            // its natural width and may shrink.
            float size = unit.getWidth();
            boolean flexFixedSize = TextUtils.equals(mode, "flex");

            if (TextUtils.equals(mode, "auto")) {
                List<List<DynamicLayoutUnit>> groups = unit.getChildrenRows();
                boolean hasFlexGroup = false;
                if (groups != null && groups.size() > 0) {
                    for (List<DynamicLayoutUnit> subGroup : groups) {

                        if (isFlexGroup(subGroup)) {
                            hasFlexGroup = true;
                            break;
                        }
                    }
                }

                flexFixedSize = hasFlexGroup;
            }


            FlexItem item = new FlexItem();
            item.size = flexFixedSize ? size : contentMaxWidths.get(i);
            item.shrinkable = !flexFixedSize;
            item.flexBasis = flexFixedSize ?
                    contentMaxWidths.get(i) : 0;

            items.add(item);
        }

        // Shrinking runs before FlexDistributor.distribute, whose returned list is read by the
        // same index as notMeasureUnits.
        shrinkItems(items, containerWidth, notMeasureUnits);

        List<FlexItem> fitWidthItems = FlexDistributor.distribute(containerWidth, items);

        float r = 0;
        for (int i = 0; i < notMeasureUnits.size(); i++) {
            r += fitWidthItems.get(i).size;
            // When a unit is given a width other than its natural width, it and its subtree are
            // dropped from the node cache so the next measure uses the new width.
            if (contentMaxWidths.get(i) != fitWidthItems.get(i).size) {
                removeNodeCache(notMeasureUnits.get(i));
            }
        }

        // Stays true only if every unit is flexible. The flag is set at the last index and reset
        // by the first inflexible unit.
        boolean allFlexibleNode = false;
        int indexCount = 0;
        for (DynamicLayoutUnit notMeasureUnit : notMeasureUnits) {
            indexCount++;
            if (isFlexible(notMeasureUnit)) {

                if (indexCount == notMeasureUnits.size()) {
                    allFlexibleNode = true;
                }

            } else {
                allFlexibleNode = false;
                break;
            }
        }

        // A row in which every unit can stretch takes the whole container height.
        if (allFlexibleNode) {//行中都是满弹性，使用容器高度
            rowRestrictedMaxHeight = containerHeight;
        }
        List<UnitSize> finalContentSizes = new ArrayList<>();
        // Measures each unit again at its given width. Only inflexible units raise the row height.
        // Example: a fixed unit of 40 and a flexible unit of 60 give a row height of 40.
        for (int i = 0; i < notMeasureUnits.size(); i++) {
            DynamicLayoutUnit unit = notMeasureUnits.get(i);
            UnitSize unitSize1 = measure(unit, fitWidthItems.get(i).size, containerHeight);
            boolean isFlexibleNode = isFlexible(unit);

            if (!isFlexibleNode) {
                rowRestrictedMaxHeight = Math.max(rowRestrictedMaxHeight, unitSize1.height);
            }
            finalContentSizes.add(unitSize1);
        }

        List<Float> finalHeights = new ArrayList<>();
        for (UnitSize unitSize1 : finalContentSizes) {
            finalHeights.add(unitSize1.height);
        }

        // Flexible units whose height differs from the row height are cleared and measured again
        // at that height. In the example, the 60 unit is remeasured at 40. Only the cache keeps
        // the new size; finalHeights is not updated.
        if (allFlexibleNode == false) {
            //此时最大高度延后确定，需要根据上面的实际设置尺寸重新设置测量结果
            for (int i = 0; i < notMeasureUnits.size(); i++) {
                DynamicLayoutUnit unit = notMeasureUnits.get(i);
                boolean isFlexibleNode = isFlexible(unit);
                if (isFlexibleNode) {
                    if (finalHeights.get(i) != rowRestrictedMaxHeight) {
                        removeNodeCache(unit);
                        measure(unit, fitWidthItems.get(i).size, rowRestrictedMaxHeight);
                    }
                }
            }


        }

        unitSize.width = r;
        unitSize.height = rowRestrictedMaxHeight;

        return unitSize;
    }


    /**
     * A null style returns 0x0. Otherwise the text size, which may be cached by constraint, is
     * capped at the given width and height.
     */
    public UnitSize measureClamped(DynamicLayoutUnit node, float containerWidth, float containerHeight) {
        UnitSize unitSize = new UnitSize();
        BrickStyle brickStyle = node.getRootBrick().getStyle();
        if (brickStyle == null) {
            return unitSize;
        }
        UnitSize realSize = getOrMeasure(node, containerWidth, containerHeight);
        float w = realSize.width;
        float h = realSize.height;

        unitSize.width = Math.min(w, containerWidth);
        unitSize.height = Math.min(h, containerHeight);

        return unitSize;
    }

    public final UnitSize getOrMeasure(DynamicLayoutUnit node, float w, float h) {

        // Float concatenation keeps the decimals, so id "t1" with 120 and 40.5 gives the key
        // "t1_120.0_40.5". Unlike the node cache, a 0x0 result here is reused.
        String key = node.getId() + KEY_SEPARATOR + w + KEY_SEPARATOR + h;
        if (measureCache.containsKey(key)) {
            return measureCache.get(key);
        }
        UnitSize size = measureStyled(node, w, h);
        measureCache.put(key, size);
        return size;
    }


    /**
     * Shares containerHeight among the rows. It returns nothing: the new sizes live only in the
     * group and node caches, and callers read them later through measureGroup and measure. A null
     * or empty row list does nothing.
     */
    public final void shrinkGroups(List<List<DynamicLayoutUnit>> rowUnits, float containerWidth, float containerHeight) {
        if (rowUnits == null || rowUnits.size() <= 0) {
            return;
        }

        // canShrink is true when any row has a flex child under the strict test with
        // heightAdaptive false.
        boolean canShrink = false;
        for (List<DynamicLayoutUnit> subGroupNodes : rowUnits) {
            if (hasFlexChild(subGroupNodes, false)) {
                canShrink = true;
            }
        }

        List<FlexItem> items = new ArrayList<>();

        for (List<DynamicLayoutUnit> subGroupNodes : rowUnits) {
            FlexItem item = new FlexItem();
            // The looser test, which also accepts width-flex "scale" children, is used only when
            // no row passed the strict test. A row with a flex child becomes a non-shrinkable item
            // of size 1, and any other row becomes a shrinkable item of its measured height.
            boolean needShrink = hasFlexChild(subGroupNodes, canShrink == false);//子View中是否有弹性设置
            UnitSize subSize = measureGroup(subGroupNodes, containerWidth, containerHeight);
            item.size = needShrink ? 1 : subSize.height;
            item.shrinkable = !needShrink;
            items.add(item);
        }

        List<FlexItem> fitHeightItems = FlexDistributor.distribute(containerHeight, items);

        // Rows whose shared-out height differs from their item size are uncached and measured
        // again at that height, which refreshes the cached sizes of their units too.
        for (int i = 0; i < rowUnits.size(); i++) {
            if (items.get(i).size != fitHeightItems.get(i).size) {
                List<DynamicLayoutUnit> subNodes = rowUnits.get(i);
                removeGroupCache(subNodes);
                measureGroup(subNodes, containerWidth, fitHeightItems.get(i).size);
            }
        }
    }


    public UnitSize getCachedNodeSize(DynamicLayoutUnit node) {
        String idKey = getNodeKey(node);
        UnitSize unitSize = nodeSizeCache.get(idKey);
        return unitSize;
    }

    /**
     * Copies the brick's font size, letter spacing, weight and line height into a TextStyle, with
     * maxWidth as the wrapping limit, then measures the root brick's content as text.
     */
    public final UnitSize measureStyled(DynamicLayoutUnit node, float maxWidth, float relativeHeight) {
        BrickStyle brickStyle = node.getRootBrick().getStyle();
        node.getRootBrick().getContent();
        brickStyle.getTextData();
        float fontSize = brickStyle.getFontSize();
        int letterSpacing = brickStyle.getLetterSpacing();
        double lineHeight =
                brickStyle
                        .getLineHeight();
        int fontWeight = brickStyle.getFontWeight();
        boolean autoWidthWrap = brickStyle.isAutoWidthWrap();
        boolean autoFits = brickStyle.isAutoFits();
        int brickType = brickStyle.getBrickType();

        TextStyle style = new TextStyle();
        style.fontSize = fontSize;
        style.letterSpacing = letterSpacing;
        style.fontWeight = fontWeight;
        style.lineHeight = lineHeight;
        style.maxWidth = maxWidth;
        return measureText(node.getRootBrick().getContent(), style, autoWidthWrap, autoFits, brickType, node);
    }

    public static class TextStyle {
        public float fontSize;
        public int letterSpacing;
        public int fontWeight;
        public double lineHeight;
        public float maxWidth;

        /**
         * On Android, put with a NaN or infinite number throws JSONException. That exception is
         * caught here, so the returned object can lack that key and every key after it.
         */
        public static JSONObject toJson(TextStyle textStyle) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fontSize", textStyle.fontSize);
                jsonObject.put("letterSpacing", textStyle.letterSpacing);
                jsonObject.put("lineHeight", textStyle.lineHeight);
                jsonObject.put("maxWidth", textStyle.maxWidth);
                jsonObject.put("fontWeight", textStyle.fontWeight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * Removes the row's entry and each member's node entry. removeNodeCache then recurses into
     * child rows, so the whole subtree is cleared. A null or empty row does nothing.
     */
    public final void removeGroupCache(List<DynamicLayoutUnit> rowUnit) {
        if (rowUnit != null && rowUnit.size() > 0) {
            String idKeyGroup = buildGroupKey(rowUnit);
            groupSizeCache.remove(idKeyGroup);
            for (DynamicLayoutUnit unit : rowUnit) {
                removeNodeCache(unit);
            }
        }
    }


    /**
     * Measures a leaf. Width comes from the width mode, and height from the height mode, using the
     * declared sizes, the measured text, or the "scale" ratio.
     */
    public UnitSize measureContent(DynamicLayoutUnit runtime, float maxWidth, float maxHeight) {

        // A leaf with no content and no background takes no space. The "creative-playable-bait"
        // type always takes none.
        if (TextUtils.isEmpty(runtime.getRootBrick().getContent()) &&
                runtime.getRootBrick().getStyle().getBackground() == null) {
            return new UnitSize(0, 0);
        }
        if (TextUtils.equals(runtime.getRootBrick().getType(), "creative-playable-bait")) {
            return new UnitSize(0, 0);
        }

        float size = runtime.getWidth();
        // Holds the declared height. For auto heights it is replaced by the measured text height
        // plus the outer space. In "scale" mode it is used as the width-to-height ratio.
        float realFontSize = runtime.getHeight();
        BrickStyle brickStyle = runtime.getRootBrick().getStyle();

        String horizontalMode = brickStyle.getWidthMode();
        String verticalMode = brickStyle.getHeightMode();

        // The "scale" and "fixed" height rules use these margins, while the text measurements
        // subtract the outer width and height.
        float realHorizontalPadding = runtime.getHorizontalMargin();
        float realVerticalPadding = runtime.getVerticalMargin();

        float horizontalSpace = runtime.getOuterWidth();
        float verticalSpace = runtime.getOuterHeight();

        float contentWidth = maxWidth;
        float contentHeight = maxHeight;

        // A fixed width is capped by maxWidth. With an auto height, the text is measured inside
        // that width minus the outer space.
        if (TextUtils.equals(horizontalMode, "fixed")) {
            float len = Math.min(size, maxWidth);
            contentWidth = len;

            if (TextUtils.equals(verticalMode, "auto")) {
                float maxTextWidth = len - horizontalSpace;//最大宽度提前减去相关的空间
                float v = measureClamped(runtime, maxTextWidth, maxHeight - verticalSpace).height;
                realFontSize = v + verticalSpace;
            }
        } else if (TextUtils.equals(horizontalMode, "auto")) {
            // An auto width becomes the measured text width plus the outer space, with the text
            // limited to maxWidth minus that space.
            float maxTextWidth = maxWidth - horizontalSpace;//最大宽度提前减去相关的空间
            UnitSize rs = measureClamped(runtime, maxTextWidth, maxHeight - verticalSpace);

            contentWidth = rs.width + horizontalSpace;

            if (TextUtils.equals(verticalMode, "auto")) {
                realFontSize = rs.height + verticalSpace;
            }
        } else if (TextUtils.equals(horizontalMode, "flex")) {
            //满弹性
            if (TextUtils.equals(verticalMode, "auto")) {
                float v = measureClamped(runtime, contentWidth - horizontalSpace, maxHeight - verticalSpace).height;
                realFontSize = v + verticalSpace;
            }
        } else {
            // Any other width mode uses the declared width without capping it by maxWidth.
            contentWidth = size;
        }

        if (TextUtils.equals(verticalMode, "scale")) {
            // Example: width 320, horizontal margin 20, ratio 2, vertical margin 10 gives
            // round(300 / 2) + 10 = 160. If that exceeds maxHeight, the height becomes maxHeight
            // and the width is derived back from the ratio.
            float targetHeight = Math.round((contentWidth - realHorizontalPadding) /
                    realFontSize) + realVerticalPadding;
            if (targetHeight > maxHeight) {
                contentHeight = maxHeight;
                contentWidth = Math.round((contentHeight - realVerticalPadding)
                        * realFontSize) + realHorizontalPadding;
            } else {
                contentHeight = targetHeight;
            }
        } else if (TextUtils.equals(verticalMode, "fixed")) {
            contentHeight = Math.min(realFontSize + realVerticalPadding, maxHeight);
        } else if (!TextUtils.equals(verticalMode, "flex")) {
            contentHeight = realFontSize;
        }

        UnitSize unitSize = new UnitSize();
        unitSize.width = contentWidth;
        unitSize.height = contentHeight;

        return unitSize;
    }


    public UnitSize getCachedGroupSize(List<DynamicLayoutUnit> rowUnit) {
        String idKey = buildGroupKey(rowUnit);
        UnitSize unitSize = groupSizeCache.get(idKey);
        return unitSize;
    }

    /**
     * Drops the node's entry, then every child row's group entry, which in turn drops each
     * descendant's node entry.
     */
    public final void removeNodeCache(DynamicLayoutUnit node) {
        String idKey = getNodeKey(node);
        nodeSizeCache.remove(idKey);

        List<List<DynamicLayoutUnit>> rowUnits = node.getChildrenRows();
        if (rowUnits != null && rowUnits.size() > 0) {

            for (List<DynamicLayoutUnit> subNodes : rowUnits) {
                removeGroupCache(subNodes);
            }

        }
    }


}
