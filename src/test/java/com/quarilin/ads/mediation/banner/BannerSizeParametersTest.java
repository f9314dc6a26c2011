package com.quarilin.ads.mediation.banner;

import static org.junit.Assert.assertTrue;

import com.yandex.mobile.ads.impl.q2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerSizeParametersTest {

    /** The sized case is what MediationLoadersTest's banner adapter gets. */
    @Test
    public void addsNoSizeWhenTheAdHasNone() {
        assertTrue(new BannerSizeParameters(new q2(null)).a(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
