package com.quarilin.ads.video.parser.offset;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yandex.mobile.ads.impl.of1;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;

import org.junit.Test;

public class VastTimeOffsetParserTest {

    @Test
    public void parsesEachAllowedOffsetForm() {
        VastTimeOffsetParser parser = new VastTimeOffsetParser(new HashSet<>(EnumSet.allOf(of1.class)));
        assertOffset(parser.parse("00:00:05.000"), VastTimeOffset.VastTimeOffsetUnit.MILLISECONDS, 5000f);
        assertOffset(parser.parse("00:01:30"), VastTimeOffset.VastTimeOffsetUnit.MILLISECONDS, 90000f);
        assertOffset(parser.parse("25%"), VastTimeOffset.VastTimeOffsetUnit.PERCENTS, 25f);
        assertOffset(parser.parse("#3"), VastTimeOffset.VastTimeOffsetUnit.POSITION, 3f);
        assertOffset(parser.parse("start"), VastTimeOffset.VastTimeOffsetUnit.MILLISECONDS, 0f);
        assertOffset(parser.parse("end"), VastTimeOffset.VastTimeOffsetUnit.PERCENTS, 100f);
        assertNull(parser.parse("150%"));
        assertNull(parser.parse("#0"));
        assertNull(parser.parse("soon"));

        VastTimeOffsetParser percentOnly = new VastTimeOffsetParser(new HashSet<>(Arrays.asList(of1.PERCENTAGE)));
        assertNull(percentOnly.parse("00:00:05"));
    }

    @Test
    public void parsesAClockTimeWithHourTwelve() {
        VastTimeOffsetParser parser = new VastTimeOffsetParser(new HashSet<>(EnumSet.allOf(of1.class)));
        assertOffset(parser.parse("12:00:05"), VastTimeOffset.VastTimeOffsetUnit.MILLISECONDS, 43205000f);
    }

    private static void assertOffset(VastTimeOffset offset, VastTimeOffset.VastTimeOffsetUnit unit, float value) {
        assertTrue(offset != null && offset.getUnit() == unit);
        assertTrue(Math.abs(offset.getValue() - value) < 0.001f);
    }
}
