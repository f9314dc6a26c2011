package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.internal.Utils;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An auction's expiry timer fires, tells its listeners and stops being tracked. */
@RunWith(RobolectricTestRunner.class)
public class ExpirationSchedulerTest {

    @Test
    public void timerFiresOnceAndIsForgotten() throws Exception {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        try {
            ExpirationScheduler scheduler = new ExpirationScheduler(executor, new Utils.ClockHelper());
            AuctionData auction = new AuctionData(System.currentTimeMillis(), 200);
            ExpirableObjectWrapper timer = scheduler.getOrCreateTimer(auction);
            assertSame(timer, scheduler.getOrCreateTimer(auction));

            CountDownLatch fired = new CountDownLatch(1);
            AtomicInteger canceled = new AtomicInteger();
            timer.addListener(new ExpirableObjectWrapper.ExpirationListener() {
                @Override
                public void onExpired() {
                    fired.countDown();
                }

                @Override
                public void onCanceled() {
                    canceled.incrementAndGet();
                }
            });
            assertTrue(fired.await(5, TimeUnit.SECONDS));
            assertEquals(0, canceled.get());
            executor.submit(() -> { }).get();
            assertFalse(scheduler.getActiveTimers().containsKey(auction));

            // A listener added after the timer fired hears the outcome at once.
            CountDownLatch late = new CountDownLatch(1);
            timer.addListener(new ExpirableObjectWrapper.ExpirationListener() {
                @Override
                public void onExpired() {
                    late.countDown();
                }

                @Override
                public void onCanceled() {
                }
            });
            assertEquals(0, late.getCount());
        } finally {
            executor.shutdownNow();
        }
    }

    @Test
    public void expiredAuctionGetsNoTimer() {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        try {
            ExpirationScheduler scheduler = new ExpirationScheduler(executor, new Utils.ClockHelper());
            assertNull(scheduler.getOrCreateTimer(new AuctionData(System.currentTimeMillis() - 1000, 10)));
        } finally {
            executor.shutdownNow();
        }
    }
}
