package com.quarilin.ads.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yandex.mobile.ads.impl.bl;
import com.yandex.mobile.ads.impl.ev;
import com.yandex.mobile.ads.impl.k5;
import com.yandex.mobile.ads.impl.l91;
import com.yandex.mobile.ads.impl.q2;
import com.yandex.mobile.ads.impl.x8;
import com.yandex.mobile.ads.impl.z8;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdRequest2Test {

    private static bl configuration(z8 googleId) {
        return new bl(new x8(googleId, null, true), new ev("device-1", "reporter-1", "uuid-1"), new String[]{"a", "", "b"});
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void buildsTheQueryOfARequestFromDeviceConfigurationAndTargeting() {
        Context context = RuntimeEnvironment.getApplication();
        q2 adConfiguration = new q2(new SizeInfo(320, 50));
        adConfiguration.adUnitId = "R-M-1";
        adConfiguration.adsCount = 2;
        adConfiguration.configuration = configuration(new z8("gaid-1", false));
        adConfiguration.request = new k5("30", null, "cats and dogs", Arrays.asList("a", "", "b"), null, null, Collections.singletonMap("k", "v"), 2);

        AdRequest2.AdRequestBuilder builder = AdRequest2.createBuilderFromRequest(context, adConfiguration, new l91());
        String query = builder.buildQuery();

        assertTrue(query, query.startsWith("ad_unit_id=R-M-1&width=640&height=100&ad_size_type=fixed"));
        assertTrue(query, query.contains("&ads_count=2&"));
        assertTrue(query, query.contains("&gaid_reset=1&"));
        assertTrue(query, query.contains("&image_sizes=a%2Cb&"));
        assertTrue(query, query.contains("&sdk_vendor=yandex&preferred_theme=dark&"));
        assertTrue(query, query.contains("&k=v&age=30&context_query=cats%20and%20dogs&context_taglist=a%0Ab%0A&google_aid=gaid-1&uuid=uuid-1"));
        assertTrue(query, query.contains("&device_id=device-1"));
        assertTrue(query, query.contains("&app_id=" + context.getPackageName()));
    }

    @Test
    public void keepsIdentifiersOutUnderRestrictionsAndCutsLongQueriesAtAWord() {
        Context context = RuntimeEnvironment.getApplication();
        AdRequest2.AdRequestBuilder limited = AdRequest2.newBuilder(false).setSessionId(new z8("gaid-1", true), false);
        String query = limited.buildQuery();
        assertTrue(query, query.contains("dnt=1"));
        assertFalse(query, query.contains("google_aid"));

        AdRequest2.AdRequestBuilder restricted = AdRequest2.newBuilder(true).setSessionId(new z8("gaid-1", false), false).setDeviceInfo(context, "device-1");
        assertFalse(restricted.buildQuery().contains("gaid-1"));
        assertFalse(restricted.buildQuery().contains("device-1"));

        String words = String.join(" ", Collections.nCopies(300, "word"));
        AdRequest2.AdRequestBuilder targeted = AdRequest2.newBuilder(false).setLocationInfo(new k5("30", null, words, null, null, null, null, 0));
        String contextQuery = AdRequest2.AdRequestBuilder.getContextQuery(targeted);
        assertTrue(contextQuery.length() < words.length());
        assertTrue(contextQuery.endsWith("word"));

        String hidden = targeted.setDebugMode(true).buildQuery();
        assertFalse(hidden, hidden.contains("age=30"));
        assertFalse(hidden, hidden.contains("context_query"));
    }

    @Test
    public void cutsAQueryAndATagWithoutBreaksToTheLimit() {
        String query = String.join("", Collections.nCopies(1100, "x"));
        String tag = String.join("", Collections.nCopies(2100, "y"));
        AdRequest2.AdRequestBuilder targeted = AdRequest2.newBuilder(false)
                .setLocationInfo(new k5("30", null, query, Collections.singletonList(tag), null, null, null, 0));
        assertEquals(query.substring(0, 1024), AdRequest2.AdRequestBuilder.getContextQuery(targeted));
        assertEquals(tag.substring(0, 2048), AdRequest2.AdRequestBuilder.getContextTaglist(targeted));
    }
}
