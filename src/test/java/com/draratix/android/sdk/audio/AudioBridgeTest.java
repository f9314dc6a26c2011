package com.draratix.android.sdk.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.draratix.android.sdk.core.SdkSingleton;
import com.draratix.android.sdk.core.js.QuackJsInterpreter;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Audio bridge and JS engine: scripts read the device volume through the native audio API, hear volume changes, and report ad audio start/end. */
@RunWith(RobolectricTestRunner.class)
public class AudioBridgeTest {

    @Test
    public void scriptsSeeAndHearTheVolume() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);

        QuackJsInterpreter js = new QuackJsInterpreter();
        js.evaluate("var HYPRAudioStatusManager = { last: -1, onVolumeChange: function(p) { this.last = p; } };");
        SystemAudioManager manager = new SystemAudioManager(context, new AudioVolumeReporter(js), js);

        assertEquals(6.0 / max, ((Number) js.evaluateForResponse("HYPRNativeAudioListener.getVolume()")).doubleValue(), 1e-9);
        assertEquals("STREAM_MUSIC", js.evaluateForResponse("String(HYPRNativeAudioListener.getAudioCategory())"));

        manager.onVolumeChanged(new VolumeInfo(3, 10, 0));
        assertEquals(0.3, ((Number) js.evaluateForResponse("HYPRAudioStatusManager.last")).doubleValue(), 1e-6);

        js.evaluate("HYPRNativeAudioListener.setActive(true, 0);");
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        context.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        ShadowLooper.idleMainLooper();
        assertEquals(2.0 / max, ((Number) js.evaluateForResponse("HYPRAudioStatusManager.last")).doubleValue(), 1e-6);

        List<String> events = new ArrayList<>();
        SdkSingleton.getInstance().setAudioAdListener(new SdkSingleton.AudioAdListener() {
            @Override
            public void onAdAudioStart() {
                events.add("start");
            }

            @Override
            public void onAdAudioEnd() {
                events.add("end");
            }
        });
        new AudioEventPublisher(js, CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        js.evaluate("HYPRAudioEventPublisherNative.onAudioStart(); HYPRAudioEventPublisherNative.onAudioEnd();");
        assertEquals(List.of("start", "end"), events);

        List<String> errors = new ArrayList<>();
        js.addListener(errors::add);
        js.evaluateQuietly("throw new Error('boom')");
        assertEquals(1, errors.size());
        js.close();
    }
}
