package cumucm;

import com.ixtefen.ads.bean.AdItem;

import app.reward.TaskRewardManager;

/** Feeds each paid ad's revenue into the revenue reward tiers, which report each tier reached. */
public final class RevenueTracker {

    private static RevenueTracker instance;

    public static synchronized RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }

    public void trackAdRevenue(AdItem item) {
        if (item == null) {
            return;
        }
        TaskRewardManager.getInstance().grantRewards(item.getPrice());
    }
}
