/*
 * Holds three lists of ad controllers for one placement. When messageHandler gets data for that
 * placement, it rebuilds one list and notifies observers. Each PlacementMetadata becomes a BannerAd if
 * its type is BANNER and a FetchableAdController otherwise, and both share the adapter field.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.fyber.fairbid.internal.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import kotlin.Pair;

public final class AdListObservable extends Observable {
    public static final HashMap<String, AdListObservable> cache = new HashMap<>();
    public AdManager   adapter;
    /**
     * The lists start empty rather than null, so observers can read them before any message
     * arrives.
     */
    public List<BaseAdController>  firstAds  = Collections.emptyList();
    public List<BaseAdController>  secondAds = Collections.emptyList();
    public List<BaseAdController>  thirdAds  = Collections.emptyList();
    public String placement;
    public final Handler.Callback messageHandler = new Handler.Callback() {
        @Override
        public final boolean handleMessage(@NonNull Message message) {
            Pair entry = (Pair) message.obj;
            // Messages for other placements are ignored; while placement is null nothing matches,
            // so no list is replaced.
            if (((String) entry.getFirst()).equals(AdListObservable.this.placement)) {
                List<PlacementMetadata> list = (List<PlacementMetadata>) entry.getSecond();
                ArrayList arrayList = new ArrayList(list.size());
                for (PlacementMetadata placementData : list) {
                    if (placementData.getType() == Constants.AdType.BANNER) {
                        arrayList.add(new BannerAd(placementData, AdListObservable.this.adapter));
                    } else {
                        arrayList.add(new FetchableAdController(placementData, AdListObservable.this.adapter));
                    }
                }
                // what picks the list to replace: 33 the first, 34 the second, 35 the third. Any
                // other value still notifies observers, with the lists unchanged.
                int what = message.what;
                if (what == 33) {
                    AdListObservable.this.firstAds = arrayList;
                } else if (what == 34) {
                    AdListObservable.this.secondAds = arrayList;
                } else if (what == 35) {
                    AdListObservable.this.thirdAds = arrayList;
                }
                AdListObservable.this.setChanged();
                AdListObservable.this.notifyObservers();
            }
            return false;
        }
    };
    public TestModeObservable   testModeState;
}
