package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.ixtefen.ads.bean.AdItem;

import cumucm.RevenueTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each paid ad's revenue goes to the reward tiers. */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardManagerTest {

    @After
    public void tearDown() {
        // SPUtils keeps its preferences across tests: drop what the blank keys got
        SPUtils.getInstance().clear(true);
        TaskRewardManager.instance = null;
    }

    @Test
    public void aPaidAdReachesTheTiersUntilTheHiddenPreferenceKeysCollide() {
        TaskRewardManager tiers = TaskRewardManager.getInstance();
        // the tier config is a hidden string: no tier; the reward window opens now
        tiers.loadConfig();
        assertTrue(tiers.available);
        assertTrue(tiers.items.isEmpty());
        assertEquals(0, tiers.getElapsedHours());

        // every preference key is the same blank hidden string: the window's start time (a long) is
        // read back as the paid-ad count (an int)
        AdItem paid = new AdItem(2.0, "id", "name", "inter", "unit");
        assertThrows(ClassCastException.class, () -> RevenueTracker.getInstance().trackAdRevenue(paid));
    }
}
