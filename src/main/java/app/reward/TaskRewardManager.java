/*
 * Reads a JSON array of reward rules into AdCounter items, then on each grantRewards call updates
 * persisted counters and reports to AdManager the label of every rule whose conditions the stored
 * counters meet. loadConfig must run first, because it fills items and thresholds and records the
 * first-run time in SPUtils, which both the availability window and getElapsedHours measure from.
 * accumulateDuration keeps a call counter, a revenue total and one counter per daily-revenue
 * threshold, and grantRewards compares those stored values against each item's count, total
 * revenue and level.
 */
package app.reward;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.ads.AdManager;
import com.ixtefen.ads.bean.AdCounter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskRewardManager {
    /**
     * Created lazily by getInstance with no locking, and shared by every caller of getInstance.
     */
    public static TaskRewardManager instance;

    public boolean available;
    public ArrayList<AdCounter> items;
    /**
     * Distinct positive daily-revenue values taken from the items; each one names its own
     * persisted counter in accumulateDuration and grantRewards.
     */
    public Set<Double> thresholds;
    public String configJson;

    public TaskRewardManager() {
        available = true;
        items = new ArrayList<>();
        thresholds = new HashSet<>();
        configJson = StringDecryptor.decrypt("", "");
    }

    public static TaskRewardManager getInstance() {
        if (instance == null) {
            instance = new TaskRewardManager();
        }
        return instance;
    }

    public void loadConfig() {
        double maxRate = 0;
        // An empty config leaves items empty, so maxRate stays 0 and, once a start time is stored,
        // available becomes false.
        if (!StringUtils.isEmpty(configJson)) {
            try {
                JSONArray arrJs = new JSONArray(configJson);
                for (int i = 0; i < arrJs.length(); i++) {
                    JSONObject objJs = arrJs.getJSONObject(i);
                    AdCounter adCounter = new AdCounter();
                    adCounter.setRate(JsonUtils.getDouble(objJs, StringDecryptor.decrypt("", ""), 0.0));
                    adCounter.setCount(JsonUtils.getInt(objJs, StringDecryptor.decrypt("", ""), 0));
                    adCounter.setTotalRevenue(JsonUtils.getDouble(objJs, StringDecryptor.decrypt("", ""), 0.0));
                    adCounter.setDailyRevenue(JsonUtils.getDouble(objJs, StringDecryptor.decrypt("", ""), 0.0));
                    adCounter.setLevel(JsonUtils.getInt(objJs, StringDecryptor.decrypt("", ""), 0));
                    adCounter.setLabel(JsonUtils.getString(objJs, StringDecryptor.decrypt("", ""), ""));
                    items.add(adCounter);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // One malformed entry discards every item parsed so far, so the rules load all or
                // nothing.
                items = new ArrayList<>();
            }
        }

        for (AdCounter item : items) {
            if (item.getRate() > maxRate) {
                maxRate = item.getRate();
            }

            if (item.getDailyRevenue() > 0) {
                thresholds.add(item.getDailyRevenue());
            }
        }

        long startTime = SPUtils.getInstance().getLong(StringDecryptor.decrypt("", ""), 0L);
        // A stored value of 0 or less means no start time was recorded, so this run records one
        // and stays available.
        if (startTime <= 0) {
            SPUtils.getInstance().put(StringDecryptor.decrypt("", ""), System.currentTimeMillis());
            available = true;
        } else {
            // rate is given in hours
            available = System.currentTimeMillis() - startTime < maxRate * 3600 * 1000;
        }
    }

    public final int getElapsedHours() {
        long startTime = SPUtils.getInstance().getLong(StringDecryptor.decrypt("", ""), 0L);
        // Measures from the stored start time and floors partial hours: 5,400,000 ms gives 1.5, so
        // 1. With no start time stored it measures from 0 and returns a very large count.
        return (int) Math.floor((double) (System.currentTimeMillis() - startTime) / (3600 * 1000));
    }

    public void grantRewards(double adRevenue) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");

        if (available) {
            // Counters are updated before the checks, so this call's revenue already counts toward
            // them.
            accumulateDuration(adRevenue);

            int elapsedHours = getElapsedHours();
            for (AdCounter item : items) {
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                item.getRate();
                StringDecryptor.decrypt("", "");
                // Only items whose rate is positive and still above the elapsed hours are checked;
                // with 3 elapsed hours, a rate of 3 is skipped and a rate of 4 is checked.
                if (item.getRate() <= 0 || item.getRate() <= elapsedHours) {
                    continue;
                }

                int count = SPUtils.getInstance().getInt(StringDecryptor.decrypt("", ""), 0);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                item.getCount();
                StringDecryptor.decrypt("", "");
                if (count < item.getCount()) {
                    continue;
                }

                float totalRevenue = SPUtils.getInstance().getFloat(StringDecryptor.decrypt("", ""), 0.0f);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                item.getTotalRevenue();
                StringDecryptor.decrypt("", "");
                if (totalRevenue < item.getTotalRevenue()) {
                    continue;
                }

                // The key is built as in accumulateDuration, the prefix plus the double's text, so
                // a dailyRevenue of 1.5 reads the counter kept for threshold 1.5.
                double levelCount = SPUtils.getInstance().getInt(StringDecryptor.decrypt("", "") + item.getDailyRevenue(), 0);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                item.getDailyRevenue();
                StringDecryptor.decrypt("", "");
                item.getLevel();
                StringDecryptor.decrypt("", "");
                if (levelCount < item.getLevel()) {
                    continue;
                }

                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                item.getLabel();
                AdManager.getInstance().onEvent2(item.getLabel(), null);
            }
        }
    }

    public final void accumulateDuration(double adRevenue) {
        int hours = SPUtils.getInstance().getInt(StringDecryptor.decrypt("", ""), 0) + 1;
        SPUtils.getInstance().put(StringDecryptor.decrypt("", ""), hours);

        float totalRevenue = (float) (SPUtils.getInstance().getFloat(StringDecryptor.decrypt("", ""), 0.0f) + adRevenue);
        SPUtils.getInstance().put(StringDecryptor.decrypt("", ""), totalRevenue);

        // Scales revenue by 1000 before comparing: 0.002 becomes 2.0, which meets thresholds 1.5
        // and 2.0 but not 2.5, and each threshold met has its own counter raised by one.
        double revenue = adRevenue * 1000;

        for (Double threshold : thresholds) {
            double thresholdValue = threshold;
            if (revenue >= thresholdValue) {
                int n = SPUtils.getInstance().getInt(StringDecryptor.decrypt("", "") + thresholdValue, 0) + 1;
                SPUtils.getInstance().put(StringDecryptor.decrypt("", "") + thresholdValue, n);
            }
        }
    }
}
