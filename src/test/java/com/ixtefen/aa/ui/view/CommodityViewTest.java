package com.ixtefen.aa.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixtefen.aa.R;
import com.ixtefen.aa.ui.fragment.WithdrawFragment;
import com.ixtefen.app.bean.other.StatusMessage;
import com.ixtefen.data.bean.net.ProductOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The amount-tile grid lays tiles out two to a row, pads an odd row, and moves the check to a tapped tile. */
@RunWith(RobolectricTestRunner.class)
public class CommodityViewTest {

    private static StatusMessage tile(int index, int remaining) {
        ProductOrder order = new ProductOrder();
        order.index = index;
        order.level = remaining;
        order.price = index;
        order.title = "t" + index;
        return new StatusMessage("wallet", order, false);
    }

    @Test
    public void tilesGoTwoToARowAndTheCheckFollowsTheTap() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        CommodityView grid = new CommodityView(context, null);
        parent.addView(grid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        List<StatusMessage> picked = new ArrayList<>();
        grid.setBlockCallback(item -> {
            picked.add(item);
            return null;
        });
        grid.applyBuilder(new WithdrawFragment.MaskConfig());

        List<StatusMessage> items = new ArrayList<>();
        items.add(tile(1, 0));   // sold out: not selectable
        items.add(tile(2, 5));
        items.add(tile(3, -2));  // unlimited
        grid.setItems(items);
        grid.setHeightNum(2);

        // three tiles make two rows; the odd row is padded with an empty tile without a check box
        assertEquals(2, grid.getChildCount());
        LinearLayout second = (LinearLayout) grid.getChildAt(1);
        assertEquals(2, second.getChildCount());
        assertEquals(View.INVISIBLE, second.getChildAt(1).findViewById(R.id.check_layout).getVisibility());
        // the first selectable tile starts selected
        assertSame(items.get(1), grid.getSelectBean());

        float dp = context.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(2 * 132 * dp), grid.getLayoutParams().height);

        // tapping the third tile moves the check to it
        View third = second.getChildAt(0);
        View secondTile = ((LinearLayout) grid.getChildAt(0)).getChildAt(1);
        third.performClick();
        assertTrue(items.get(2).enabled);
        assertFalse(items.get(1).enabled);
        assertEquals(View.VISIBLE, third.findViewById(R.id.check_mark).getVisibility());
        assertEquals(View.INVISIBLE, secondTile.findViewById(R.id.check_mark).getVisibility());
        assertSame(items.get(2), picked.get(picked.size() - 1));
    }

    @Test
    public void anEmptyGridHasNoSelection() {
        CommodityView grid = new CommodityView(RuntimeEnvironment.getApplication(), null);
        grid.applyBuilder(new WithdrawFragment.MaskConfig());
        grid.setItems(new ArrayList<>());
        assertNull(grid.getSelectBean());
    }
}
