package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Per-format settings parsed from JSON over parent defaults, per placement, and consent flags. */
@RunWith(RobolectricTestRunner.class)
public class AdFormatsConfigTest {

    @Test
    public void childFormatsOverrideParentPerKey() throws Exception {
        AdFormatsConfig parent = AdFormatsConfig.Parser.parse(new JSONObject(
                "{\"interstitial\":{\"enabled\":true,\"click_delay\":[300]},\"banner\":{\"enabled\":true}}"), null);
        AdFormatsConfig child = AdFormatsConfig.Parser.parse(new JSONObject(
                "{\"interstitial\":{\"impression_delay\":[5]},\"banner\":{\"enabled\":false}}"), parent);

        assertTrue(child.interstitial.enabled);
        assertEquals(5, child.interstitial.impressionDelay);
        assertEquals(300, child.interstitial.clickDelay);
        assertTrue(child.interstitial.impressionDelayEnabled && child.interstitial.clickDelayEnabled);
        assertFalse(child.banner.enabled);
        assertFalse(child.rewarded.enabled);
        assertEquals(-1, child.rewarded.clickDelay);
        assertFalse(child.rewarded.clickDelayEnabled);
    }

    @Test
    public void badFormatValueFallsBackToDefaults() throws Exception {
        AdFormatsConfig config = AdFormatsConfig.Parser.parse(new JSONObject("{\"interstitial\":5}"), null);
        assertFalse(config.interstitial.enabled);
        AdUnitConfig unit = AdUnitConfig.Parser.parse(new JSONObject("{\"enabled\":true,\"click_delay\":[]}"), null);
        assertFalse(unit.enabled);
    }

    @Test
    public void placementSettingsFallBackToDefaultsForUnknownPlacements() throws Exception {
        AdFormatsConfig defaults = AdFormatsConfig.Parser.parse(new JSONObject("{\"rewarded\":{\"enabled\":true}}"), null);
        JsonSettingsMap map = JsonSettingsMap.Factory.create(new JSONObject(
                "{\"1234\":{\"rewarded\":{\"shortest_edge\":320}}}"), defaults);
        AdFormatsConfig placement = map.get("1234");
        assertTrue(placement.rewarded.enabled);
        assertEquals(320, placement.rewarded.shortestEdge);
        assertSame(defaults, map.get("9999"));
    }

    @Test
    public void displayTimeoutAndConsentParameters() throws Exception {
        DisplayTimeoutConfig timeout = new DisplayTimeoutConfig(new JSONObject("{\"display_timeout\":7}"));
        assertEquals(7, (int) timeout.get("display_timeout", 10));
        assertEquals(120, (int) timeout.get("fill_cooldown_time", 120));

        ConsentFlagsParams flags = new ConsentFlagsParams(null, true, false, Boolean.TRUE);
        assertEquals(true, flags.params.get("gdpr_string_flag"));
        assertEquals(false, flags.params.get("ccpa_string_flag"));
        assertEquals(true, flags.params.get("lgpd_flag"));
        assertTrue(flags.params.containsKey("gdpr_flag"));
        assertEquals("c", new CcpaConsent("c").params.get("ccpa_string"));
    }
}
