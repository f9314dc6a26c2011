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
public class Logger2Test {

    private final BlockingQueue<String> logged = new ArrayBlockingQueue<>(8);
    private final LogListener listener = (level, tag, message, e) -> logged.add(level + " " + tag + " " + message);

    @After
    public void reset() {
        Logger2.instance.listeners.remove(listener);
        Logger2.setDebugMode(false);
        Logger2.setLevel(Logger2.Level.VERBOSE);
    }

    @Test
    public void debugModeLevelGatesWhatListenersReceive() throws Exception {
        Logger2.instance.listeners.add(listener);
        Logger2.setDebugMode(true);
        Logger2.setLevel(Logger2.Level.WARNING);

        Logger2.logDebug("Tag", "dropped");
        Logger2.logWarning("Tag", "kept");

        assertEquals("WARNING Tag kept", logged.poll(5, TimeUnit.SECONDS));
        assertNull(logged.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void outsideDebugModeNothingReachesListeners() throws Exception {
        Logger2.instance.listeners.add(listener);

        Logger2.logError("Tag", "quiet");
        Logger2.info("Tag", "plain");

        assertNull(logged.poll(300, TimeUnit.MILLISECONDS));
    }
}
