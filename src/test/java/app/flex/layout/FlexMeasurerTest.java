package app.flex.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.layout.dynamic.BrickStyle;
import app.layout.dynamic.DynamicLayoutUnit;
import app.layout.dynamic.FlexConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A dynamic layout tree is measured: auto text sizes to its content, a flex brick takes what its row leaves, an auto-height parent sums its rows. */
@RunWith(RobolectricTestRunner.class)
public class FlexMeasurerTest {

    private static DynamicLayoutUnit unit(String id, String type, String content, String style, float w, float h) throws Exception {
        DynamicLayoutUnit unit = new DynamicLayoutUnit();
        unit.setId(id);
        unit.setRootBrick(new FlexConstants(id, type, content, new BrickStyle(new JSONObject(style))));
        unit.setWidth(w);
        unit.setHeight(h);
        return unit;
    }

    @Test
    public void measuresRowsAndFlexShares() throws Exception {
        DynamicLayoutUnit title = unit("title", "text", "Hello", "{\"widthMode\":\"auto\",\"heightMode\":\"auto\",\"fontSize\":10,\"lineHeight\":1.2}", 0, 0);
        DynamicLayoutUnit icon = unit("icon", "image", "icon.png", "{\"widthMode\":\"fixed\",\"heightMode\":\"fixed\"}", 40, 40);
        DynamicLayoutUnit button = unit("button", "button", "Go", "{\"widthMode\":\"flex\",\"heightMode\":\"fixed\"}", 1, 30);
        DynamicLayoutUnit root = unit("root", "vessel", null,
                "{\"widthMode\":\"fixed\",\"heightMode\":\"auto\",\"paddingLeft\":5,\"paddingRight\":5,\"paddingTop\":4,\"paddingBottom\":4}", 310, 200);
        List<List<DynamicLayoutUnit>> rows = Arrays.asList(Collections.singletonList(title), Arrays.asList(icon, button));
        root.setChildren(Arrays.asList(title, icon, button));
        root.setChildrenRows(rows);

        FlexMeasurer measurer = new FlexMeasurer(2.0, 320, 1.0, "page", null);
        FlexMeasurer.UnitSize size = measurer.measure(root, 310, 500);

        FlexMeasurer.UnitSize titleSize = measurer.getCachedNodeSize(title);
        assertTrue(titleSize.width > 0 && titleSize.width < 300);
        assertEquals(12f, titleSize.height, 0f);
        assertEquals(40f, measurer.getCachedNodeSize(icon).width, 0f);
        assertEquals(260f, measurer.getCachedNodeSize(button).width, 0f);
        assertEquals(30f, measurer.getCachedNodeSize(button).height, 0f);
        // 4 + title 12 + row of icon and button 40 + 4
        assertEquals(310f, size.width, 0f);
        assertEquals(60f, size.height, 0f);

        // A container too small measures to nothing.
        measurer.clearCache();
        FlexMeasurer.UnitSize none = measurer.measure(root, 0, 500);
        assertEquals(0f, none.width, 0f);
    }
}
