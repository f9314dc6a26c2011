package app.net.intercept;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A config refresh that finds no hosts ends, so later refreshes can start. */
@RunWith(RobolectricTestRunner.class)
public class TncManagerTest {

    @Test
    public void refreshWithoutHostsReleasesFlags() throws Exception {
        TncManager manager = new TncManager(RuntimeEnvironment.getApplication(), 4040);
        manager.running.set(true);
        manager.performRefresh(true);
        for (int i = 0; i < 300 && manager.running.get(); i++) {
            Thread.sleep(10);
        }
        assertFalse(manager.running.get());
        assertFalse(manager.requesting);
    }
}
