package orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.OrderStatusDialog;
import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateConfig;
import com.ixtefen.aa.R;
import com.ixtefen.app.bean.other.Order;
import com.ixtefen.app.ui.activity.OrderDetailActivity;
import com.ixtefen.app.outside.TestSdkCore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order list shows each order's status and number and opens its detail; the status pop-up hands on a cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    /** SdkCore started as the game bridge starts it. */
    @Before
    public void startSdkCore() {
        TestSdkCore.start();
    }

    @Test
    public void listsOrdersAndOpensTheTappedOne() {
        Order order = new Order();
        order.setOrderNumber("B-7");
        order.setOrderType(3);
        order.setAmount(5.0);
        List<Order> orders = new ArrayList<>();
        orders.add(order);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListFragment fragment = new OrderListFragment(orders, true, (refresh, done) -> {
            done.invoke();
            return Unit.INSTANCE;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("B-7", ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals(activity.getString(R.string.status_paid), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void refreshBeforeTheViewExistsWaitsForIt() {
        List<Order> orders = new ArrayList<>();
        orders.add(new Order());
        OrderListFragment fragment = new OrderListFragment(orders, false, (refresh, done) -> Unit.INSTANCE);
        fragment.refreshAdapter(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, fragment.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void anEmptyListShownAgainShowsItsEmptyState() {
        StateConfig.emptyLayout = R.layout.layout_state_default;
        try {
            OrderListFragment fragment = new OrderListFragment(new ArrayList<>(), true, (refresh, done) -> Unit.INSTANCE);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // as the order history switches tabs: this list, another one, this list again
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).commitNow();
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();

            PageRefreshLayout shown = fragment.requireView().findViewById(R.id.page_refresh_layout);
            assertEquals(1, shown.getChildCount());
        } finally {
            StateConfig.emptyLayout = -1;
        }
    }

    @Test
    public void statusPopUpHandsOnTheCancel() {
        Order order = new Order();
        order.setType(5);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] cancelled = {false};
        OrderStatusDialog dialog = new OrderStatusDialog(activity, order, () -> cancelled[0] = true);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.binding.tagText.getVisibility());
        dialog.binding.descriptionText.performClick();
        assertTrue(cancelled[0]);
        assertTrue(!dialog.isShowing());
    }
}
