package com.ralrero.iab.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.mraid.MraidOptions;
import com.ralrero.iab.mraid.MraidView;

import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsCommandRouterTest {

    private static String encode(String text) throws Exception {
        return URLEncoder.encode(Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "UTF-8");
    }

    @Test
    public void commandUrlReachesItsHandlerAndNativeStorageRoundTrips() throws Exception {
        Map<String, String> received = new HashMap<>();
        JsCommandRouter.registerHandler(new JsCommandHandler() {
            @Override
            public void execute(@Nullable MraidView mraidView, @NonNull String command, @NonNull Map<String, String> params) {
                received.putAll(params);
                if ("write".equals(command)) {
                    NativeStorageBridge.writeDefaults(mraidView, params.get("key"), params.get("value"));
                } else if ("read".equals(command)) {
                    NativeStorageBridge.readDefaults(mraidView, params.get("key"));
                }
            }

            @NonNull
            @Override
            public MraidOptions getOptions() {
                return new MraidOptions("nativestorage");
            }

            @NonNull
            @Override
            public String getScript() {
                return "window.nativeStorage={};";
            }

            @Override
            public boolean matches(@NonNull String url) {
                return url.startsWith("nativestorage://");
            }
        });
        MraidView view = new MraidView(RuntimeEnvironment.getApplication());

        String key = encode("store/token");
        assertTrue(view.route("nativestorage://write?key=" + URLEncoder.encode(key, "UTF-8")
                + "&value=" + URLEncoder.encode(encode("v1"), "UTF-8")));
        assertEquals("write", received.get("command"));
        assertEquals("v1", RuntimeEnvironment.getApplication().getSharedPreferences("store", 0).getString("token", null));

        assertTrue(view.route("nativestorage://read?key=" + URLEncoder.encode(key, "UTF-8")));
        assertEquals("nativeStorage.fireReadDefaultsSuccessEvent(\"" + key + "\", \""
                        + Base64.encodeToString("v1".getBytes(), Base64.NO_WRAP) + "\");",
                shadowOf(view).getLastEvaluatedJavascript());

        assertFalse(view.route("https://127.0.0.1/page"));
        assertTrue(JsCommandRouter.buildScriptTags().contains("window.nativeStorage={};"));
    }

    @Test
    public void nativeStorageFilesLeaveTheHostFilesAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = app.openFileOutput("settings", 0)) {
            out.write("host".getBytes());
        }
        MraidView view = new MraidView(app);

        String name = encode("settings");
        NativeStorageBridge.writeFile(view, name, encode("ad"));
        assertEquals("host", new String(Files.readAllBytes(app.getFileStreamPath("settings").toPath())));

        NativeStorageBridge.readFile(view, name);
        assertEquals("nativeStorage.fireReadFileSuccessEvent(\"" + name + "\", \""
                        + Base64.encodeToString("ad".getBytes(), Base64.NO_WRAP) + "\");",
                shadowOf(view).getLastEvaluatedJavascript());
    }
}
