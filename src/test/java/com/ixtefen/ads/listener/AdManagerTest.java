package com.ixtefen.ads.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ixtefen.ads.bean.AdItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The price ranking of loaded ads that the ad widgets and AdManager2 show from. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private AdManager ranking;

    @Before
    public void setUp() {
        AdManager.instance = null;
        ranking = AdManager.getInstance();
    }

    @Test
    public void loadedAdsReachTheRegisteredListeners() {
        List<String> loaded = new ArrayList<>();
        AdTimingListener listener = new AdTimingListener() {
            @Override
            public void logTiming(String network, String adUnit, String creativeId, double price, String method, String placement) {
                loaded.add(adUnit + "@" + price);
            }
        };
        ranking.addListener(listener);

        ranking.onAdLoaded("max", "unit-1", "creative", 1.5, "load", "inter");
        assertEquals(List.of("unit-1@1.5"), loaded);
        // the creative filter's marks are hidden strings (blank): every creative matches, none is kept
        assertEquals(0, ranking.getRecordCount());

        // a failure takes the listener out of the ranking's notifications
        listener.onError("inter");
        ranking.onAdLoaded("max", "unit-2", "creative", 2.0, "load", "inter");
        assertEquals(1, loaded.size());
    }

    @Test
    public void theBestRecordIsTheHighestPriceAndLosersCountWhenRewarded() {
        assertNull(ranking.getBestRecord(true));
        AdItem low = new AdItem(0.5, "a", "inter", "max", "u1");
        AdItem high = new AdItem(3.0, "b", "inter", "max", "u2");
        ranking.adRecords.put("u1", low);
        ranking.adRecords.put("u2", high);

        assertSame(high, ranking.getBestRecord(false));
        assertEquals(0, low.getShowCount());
        assertSame(high, ranking.getBestRecord(true));
        assertEquals(1, low.getShowCount());

        ranking.removeRecord("u2");
        assertSame(low, ranking.getBestRecord(false));
    }
}
