package com.quarilin.ads.mediation.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.quarilin.ads.base.SizeInfo;
import com.yandex.mobile.ads.impl.q2;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BannerSizeParametersTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void addsTheBannerSizeInPixelsOnlyWhenASizeIsGiven() {
        Context context = RuntimeEnvironment.getApplication();

        HashMap sized = new BannerSizeParameters(new q2(new SizeInfo(320, 50))).a(context);
        assertEquals(640, sized.get("width"));
        assertEquals(100, sized.get("height"));

        assertTrue(new BannerSizeParameters(new q2(null)).a(context).isEmpty());
    }
}
