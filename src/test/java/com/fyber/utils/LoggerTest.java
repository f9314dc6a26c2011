package com.fyber.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private final BlockingQueue<String> logged = new ArrayBlockingQueue<>(8);
    private final LogListener listener = (level, tag, message, e) -> logged.add(level + " " + tag + " " + message);

    @After
    public void reset() {
        Logger.instance.listeners.remove(listener);
        Logger.setDebugMode(false);
        Logger.setLevel(Logger.Level.VERBOSE);
    }

    @Test
    public void debugModeLevelGatesWhatListenersReceive() throws Exception {
        Logger.instance.listeners.add(listener);
        Logger.setDebugMode(true);
        Logger.setLevel(Logger.Level.WARNING);

        Logger.logDebug("Tag", "dropped");
        Logger.logWarning("Tag", "kept");

        assertEquals("WARNING Tag kept", logged.poll(5, TimeUnit.SECONDS));
        assertNull(logged.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void outsideDebugModeNothingReachesListeners() throws Exception {
        Logger.instance.listeners.add(listener);

        Logger.logError("Tag", "quiet");
        Logger.info("Tag", "plain");

        assertNull(logged.poll(300, TimeUnit.MILLISECONDS));
    }
}
