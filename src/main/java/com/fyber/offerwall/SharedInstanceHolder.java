/*
 * Creates one shared ScreenshotCapturer when the class loads, running on a newly made background
 * handler.
 */
package com.fyber.offerwall;

public final class SharedInstanceHolder {

    public static final ScreenshotCapturer screenshotCapturer;

    static {
        ThreadHandlers threadHandlers = new ThreadHandlers(AdTransparencyHandlers.newBackgroundHandler());
        screenshotCapturer = new ScreenshotCapturer(threadHandlers);
    }
}
