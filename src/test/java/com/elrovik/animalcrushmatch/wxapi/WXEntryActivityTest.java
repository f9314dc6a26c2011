package com.elrovik.animalcrushmatch.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.app.outside.TestSdkCore;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's login answer reaches the entry activity, which broadcasts the result to the order screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** SdkCore started as the game bridge starts it. */
    @Before
    public void startSdkCore() {
        TestSdkCore.start();
    }

    private List<Intent> answer(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WXEntryActivity.class)
                .putExtra("wx_resp_type", ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra("wx_err_code", errCode)
                .putExtra("wx_auth_code", code);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void grantedLoginBroadcastsItsCode() {
        List<Intent> sent = answer(0, "code-1");
        assertEquals(1, sent.size());
        Intent result = sent.get(0);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), result.getPackage());
        assertEquals(StringDecryptor.decrypt("", ""), result.getAction());
        // success flag and code share one hidden key: the code, written last, is what the order screen reads
        assertEquals("code-1", result.getStringExtra(StringDecryptor.decrypt("", "")));
    }

    @Test
    public void refusedLoginBroadcastsFailureWithoutCode() {
        Intent result = answer(-4, "ignored").get(0);
        assertFalse(result.getBooleanExtra(StringDecryptor.decrypt("", ""), true));
    }
}
