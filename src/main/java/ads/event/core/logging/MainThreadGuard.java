/*
 * Reports the end of the pipeline's init, on the main thread when init ran there.
 */
package ads.event.core.logging;

import app.logging.LogUtil;

public class MainThreadGuard {
    public static volatile boolean reported;

    public static void report() {
        reported = true;
        LogUtil.debug("ad log init done on " + Thread.currentThread().getName());
    }
}
