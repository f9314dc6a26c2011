package com.ixtefen.app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.fyber.fairbid.LocalServer;
import com.ixtefen.app.outside.SdkCore;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import service.AppDataService;

/** The server's page for a notification tap: its link is opened and its message shown on the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void aMessageArrivingAfterTheScreenIsGoneShowsNoDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // the game server (a local one) answers with a link and a message; the keys are hidden strings (""),
        // so body and header both read "hello"
        String hidden = StringDecryptor.decrypt("", "");
        String part = new JSONObject().put(hidden, "hello").toString();
        String answer = new JSONObject().put(hidden, new JSONObject().put(hidden, part).toString()).toString();
        ServerSocket server = LocalServer.serve((request, body) -> LocalServer.answer("", answer));
        SdkCore.setInstance(SdkCore.create().setServerUrl("http://127.0.0.1:" + server.getLocalPort() + "/")
                .setDataService(new AppDataService(app)));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        List<String> links = new ArrayList<>();
        boolean[] done = {false};
        NotificationHelper.INSTANCE.observeRegistration(controller.get(), link -> {
            links.add(link);
            return Unit.INSTANCE;
        }, () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        // the user leaves the screen before the answer arrives
        controller.pause().stop().destroy();
        for (int i = 0; i < 250 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.close();

        assertEquals(Collections.singletonList("hello"), links);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
