package common;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** report(event): the bridge's event ends in EventReporter, which logs it to Analytics and the report SDK. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void gameEventReachesAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", 3);

        EventReporter.logEvent("level_complete", params);

        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEvents().contains("level_complete"));
    }
}
