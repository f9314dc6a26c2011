package com.ixtefen.aa.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.fyber.fairbid.LocalServer;
import com.ixtefen.aa.R;
import com.ixtefen.aa.ui.view.CommodityView;
import com.ixtefen.aa.ui.view.ItemCommodityView;
import com.ixtefen.aa.bean.AdResponse;
import com.ixtefen.app.listener.AdEventListener;
import com.ixtefen.app.bean.other.StatusMessage;
import com.ixtefen.app.outside.AppEnvironment;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.app.ui.activity.DetailActivity;
import com.ixtefen.app.ui.activity.WithdrawActivity;
import com.ixtefen.data.bean.net.ItemGroup;
import com.ixtefen.data.bean.net.OrderGroup;
import com.ixtefen.data.bean.net.ProductOrder;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.List;

import app.dialog.BannerDialog;
import app.dialog.BottomListDialog;
import common.ManifestProviders;
import databinding.WithdrawBinding;
import service.AppDataService;
import talrinex.UserManager;

/** The withdraw screen in its activity: guide steps, amount tiles in tabs, load error, rules, country, history, help, typed amount. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawFragmentTest {

    private final List<String> events = new ArrayList<>();
    private volatile String answer;
    private ServerSocket server;

    /**
     * SdkCore in the state its init leaves, with a local server in place of the game's hidden server address
     * (init itself stops on its hidden preference keys, which all name one MMKV key); the server hangs up
     * until a test gives it an answer. The app's manifest providers are created, as the host does.
     */
    @Before
    public void startSdkCore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ManifestProviders.create();
        server = LocalServer.serve((request, body) -> LocalServer.answer("", answer));
        MMKV.initialize(app);
        SdkCore.application = app;
        SdkCore core = SdkCore.create().setServerUrl("http://127.0.0.1:" + server.getLocalPort() + "/");
        core.setDataService(new AppDataService(app));
        SdkCore.setInstance(core);
        core.setListener(new AdEventListener() {
            @Override public void onSuccess(String key, String value) {}
            @Override public void onFailure(String summary, Exception exception) {}
            @Override public void onResponse(AdResponse result, Object data, String key) {}
            @Override public void onCancel() {}
            @Override public void onEvent(String eventName, HashMap<String, Object> params) {
                events.add(eventName);
            }
            @Override public void onPairsReady(Set<Pair<String, String>> pairs) {}
        });
    }

    @After
    public void stopServer() throws Exception {
        server.close();
        UserManager.setUser(null);
    }

    @Test
    public void withdrawScreenWalksTheGuideShowsTilesAndOpensHelp() throws Exception {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        WithdrawFragment fragment = (WithdrawFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.withdrawContainer);
        WithdrawBinding binding = fragment.getBinding();
        // the screen's own first load fails (the local server hangs up): its retry view shows
        for (int i = 0; i < 250 && binding.errorLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, binding.errorLayout.getVisibility());

        // loaded groups become tabs of amount tiles
        ProductOrder order = new ProductOrder();
        order.index = 1;
        order.level = 3;
        order.price = 1.5;
        ProductOrder other = new ProductOrder();
        other.index = 2;
        other.level = 3;
        other.price = 3.0;
        ItemGroup group = new ItemGroup();
        group.title = "wallet";
        group.items.add(new StatusMessage("wallet", order, false));
        group.items.add(new StatusMessage("wallet", other, false));
        List<ItemGroup> groups = new ArrayList<>();
        groups.add(group);
        fragment.onDataLoad(true, groups);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.pagerView.getVisibility());
        assertEquals(View.VISIBLE, binding.withdrawButton.getVisibility());
        assertEquals(1, binding.pagerView.tabLayout.getTabCount());

        // picking the other amount tile keeps Withdraw enabled
        CommodityView grid = activity.findViewById(R.id.o000OOO);
        ((LinearLayout) grid.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(binding.withdrawButton.isEnabled());

        // a failed load swaps the tiles for the retry view
        fragment.onDataLoad(false, new ArrayList<>());
        assertEquals(View.VISIBLE, binding.errorLayout.getVisibility());
        assertEquals(View.GONE, binding.pagerView.getVisibility());

        // a first visit shows the guide's first step (the stored step starts at 0); next, then confirm, closes it
        assertEquals(View.VISIBLE, binding.guideMask.getVisibility());
        assertEquals(View.VISIBLE, binding.guideStepOne.getVisibility());
        binding.guideNextButton.performClick();
        assertEquals(View.GONE, binding.guideStepOne.getVisibility());
        assertEquals(View.VISIBLE, binding.guideStepTwo.getVisibility());
        binding.guideConfirmButton.performClick();
        assertEquals(View.GONE, binding.guideMask.getVisibility());

        // the rules fold out and back
        binding.expandToggle.performClick();
        assertTrue(binding.expandableLayout.isExpanded());
        binding.expandToggle.performClick();
        assertFalse(binding.expandableLayout.isExpanded());

        // a tap on the country row asks the game server (a local one) for the user record and opens the
        // country picker on its countries (the record's keys are hidden strings, all "")
        String hidden = StringDecryptor.decrypt("", "");
        answer = new JSONObject().put(hidden, new JSONObject().put(hidden, new JSONArray()
                .put(new JSONObject().put(hidden, "BR")).put(new JSONObject().put(hidden, "MX")))).toString();
        binding.countryPicker.performClick();
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof BottomListDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        answer = null;
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof BottomListDialog);
        assertEquals(2, ((BottomListDialog) picker).adapter.getItemCount());

        // a picked country shows on the picker row
        OrderGroup.GroupItem country = new OrderGroup.GroupItem();
        country.title = "Brazil";
        country.subtitle = "BRL";
        fragment.onCountryDataReload(country);
        assertEquals("Brazil", binding.countryTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.countryTitle.getVisibility());

        // the history button opens the withdraw history
        binding.detailButton.performClick();
        assertEquals(DetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // help opens the banner dialog
        binding.helpButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BannerDialog);
    }

    @Test
    public void tilesWithEqualSortKeysSortInOrder() {
        List<StatusMessage> items = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            ProductOrder order = new ProductOrder();
            order.sort = i % 2;
            items.add(new StatusMessage("wallet", order, false));
        }
        CommodityFragment fragment = new CommodityFragment();
        fragment.setItems(items, 1);
        for (int i = 0; i < 32; i++) {
            assertEquals(i < 16 ? 0 : 1, fragment.items.get(i).status.sort);
        }
    }

    @Test
    public void tilesSetAfterTheViewExistsReachTheGrid() {
        CommodityFragment fragment = new CommodityFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<StatusMessage> items = new ArrayList<>();
        items.add(new StatusMessage("wallet", new ProductOrder(), false));
        fragment.setItems(items, 1);
        assertEquals(1, fragment.commodityView.getChildCount());
    }

    @Test
    public void typedAmountIsCheckedAgainstTheTileLimits() {
        AppEnvironment.ratio = 100.0;
        ProductOrder order = new ProductOrder();
        order.index = 7;
        order.level = 2;
        order.fixFlag = 1;      // the tile takes a typed amount
        order.quantity = 500;   // at most 5.00
        order.flag = 100;       // at least 1.00
        List<StatusMessage> items = new ArrayList<>();
        items.add(new StatusMessage("wallet", order, false));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        CommodityView grid = new CommodityView(RuntimeEnvironment.getApplication(), null);
        parent.addView(grid, new FrameLayout.LayoutParams(-1, -2));
        grid.applyBuilder(new WithdrawFragment.MaskConfig());
        grid.setItems(items);
        View tile = ((LinearLayout) grid.getChildAt(0)).getChildAt(0);
        EditText input = tile.findViewById(R.id.amount_input);

        input.setText("3");
        ((ItemCommodityView) tile).submitPrice();
        assertTrue(order.amountValid);
        assertEquals(300, order.points);

        input.setText("2.3");   // 2.3 * 100 is 229.99999999999997 as a double
        ((ItemCommodityView) tile).submitPrice();
        assertTrue(order.amountValid);
        assertEquals(230, order.points);

        input.setText("9");
        ((ItemCommodityView) tile).submitPrice();
        assertFalse(order.amountValid);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("5.0"));
        assertFalse(events.isEmpty());

        input.setText("x");   // not a number
        ((ItemCommodityView) tile).submitPrice();
        assertFalse(order.amountValid);
    }
}
