package com.ixtefen.aa.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.aa.R;
import com.ixtefen.data.bean.net.OrderGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import caldaro.GroupItemAdapter;
import common.ManifestProviders;

/** The tag flow layout of a payout group row lays its tags out in lines (at most two with its limit, centered if so set); a tap selects the row. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    @Test
    public void groupRowLaysTagsOutInLinesAndReportsTheTappedGroup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ManifestProviders.create();
        OrderGroup.GroupItem group = new OrderGroup.GroupItem();
        group.code = "bank";
        group.title = "Bank";
        group.subtitle = "Transfer";
        group.options = new ArrayList<>(Arrays.asList("", "", ""));
        List<OrderGroup.GroupItem> groups = new ArrayList<>();
        groups.add(group);
        GroupItemAdapter adapter = new GroupItemAdapter(context, "", groups);
        final String[] picked = new String[2];
        adapter.setOnItemClickListener((code, name) -> {
            picked[0] = code;
            picked[1] = name;
        });

        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        TagFlowLayout tags = ((GroupItemAdapter.GroupItemViewHolder) holder).tagLayout;

        assertEquals(3, tags.getChildCount());
        assertTrue(tags.getChildAt(0) instanceof TagCustomView);

        float dp = context.getResources().getDisplayMetrics().density;
        int width = Math.round(100 * dp);
        tags.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, width, tags.getMeasuredHeight());

        // two 40dp tags fit a 100dp line, the third starts the next 20dp line
        assertEquals(Math.round(40 * dp), tags.getMeasuredHeight());
        assertEquals(Math.round(40 * dp), tags.getChildAt(1).getLeft());
        assertEquals(0, tags.getChildAt(2).getLeft());
        assertEquals(Math.round(20 * dp), tags.getChildAt(2).getTop());

        long now = SystemClock.uptimeMillis();
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("bank", picked[0]);
        assertEquals("Transfer", picked[1]);
        assertEquals("bank", adapter.selectedCode);
    }

    @Test
    public void limitedFlowLaysOutNoMoreLinesThanItMeasures() {
        Context context = RuntimeEnvironment.getApplication();
        FlowViewLayout flow = new FlowViewLayout(context, null);
        flow.setLimit(true);
        for (int i = 0; i < 5; i++) {
            flow.addView(new View(context), new ViewGroup.MarginLayoutParams(40, 20));
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        // two lines of two; the fifth child would start a third line and is left out
        assertEquals(40, flow.getMeasuredHeight());
        assertEquals(20, flow.getChildAt(3).getTop());
        assertTrue(flow.getChildAt(4).getBottom() <= flow.getMeasuredHeight());
    }

    @Test
    public void centeredFlowStaysCenteredInARightToLeftLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            AttributeSet centered = Robolectric.buildAttributeSet().addAttribute(R.attr.alignment, "0").build();
            FlowViewLayout flow = new FlowViewLayout(context, centered);
            flow.addView(new View(context), new ViewGroup.MarginLayoutParams(40, 20));
            flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            flow.layout(0, 0, 100, flow.getMeasuredHeight());

            // the 40-wide child sits in the middle of the 100-wide line
            assertEquals(30, flow.getChildAt(0).getLeft());
        } finally {
            Locale.setDefault(before);
        }
    }
}
