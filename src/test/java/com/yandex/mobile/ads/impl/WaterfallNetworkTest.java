package com.yandex.mobile.ads.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterfallNetworkTest {

    static final class Child extends BaseMediaSource {
        final List<String> calls = new ArrayList<>();

        @Override
        public void prepareSource(TransferListener transferListener) {
            calls.add("prepare");
        }

        @Override
        public void releaseSource() {
            calls.add("release");
        }

        @Override
        public void enableSource() {
            calls.add("enable");
        }

        @Override
        public void disableSource() {
            calls.add("disable");
        }
    }

    static final class Network extends WaterfallNetwork<String> {
        @Override
        public MediaSource.MediaPeriodId getChildMediaId(String id, MediaSource.MediaPeriodId mediaPeriodId) {
            return "drop".equals(mediaPeriodId.periodUid) ? null : new MediaSource.MediaPeriodId(id + "/" + mediaPeriodId.periodUid);
        }

        @Override
        public void updateChildSource(String id, MediaSource mediaSource, Timeline timeline) {
        }
    }

    @Test
    public void childFollowsParentLifecycleAndItsEventsAreForwarded() {
        Network network = new Network();
        MediaSource.Caller player = (source, timeline) -> { };
        List<MediaSource.MediaPeriodId> forwarded = new ArrayList<>();
        network.addEventListener(new Handler(Looper.getMainLooper()), new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
                forwarded.add(id);
            }
        });
        network.prepareSource(player, null, new PlayerId());
        Child child = new Child();
        network.prepareChildSource("a", child);

        MediaLoadData data = new MediaLoadData(1, 2, null, 0, null, 10, 20);
        child.createEventDispatcher(0, new MediaSource.MediaPeriodId("p1")).loadStarted(null, data);
        child.createEventDispatcher(0, new MediaSource.MediaPeriodId("drop")).loadStarted(null, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, forwarded.size());
        assertEquals("a/p1", forwarded.get(0).periodUid);

        network.disable(player);
        network.enable(player);
        network.release(player);
        assertEquals(java.util.Arrays.asList("prepare", "disable", "enable", "release"), child.calls);

        child.createEventDispatcher(0, new MediaSource.MediaPeriodId("p2")).loadStarted(null, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, forwarded.size());
    }
}
