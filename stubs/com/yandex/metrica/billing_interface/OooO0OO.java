/*
 * Stand-in for Metrica's billing period: an ISO 8601 period of one unit ("P7D", "P1W", "P3M",
 * "P1Y"); OooO00o gives null for an empty or other text.
 */
package com.yandex.metrica.billing_interface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OooO0OO {
    private static final Pattern PERIOD = Pattern.compile("P(\\d+)([DWMY])");

    public final int number;
    public final char unit;

    public OooO0OO(int number, char unit) {
        this.number = number;
        this.unit = unit;
    }

    public static OooO0OO OooO00o(String period) {
        if (period == null) {
            return null;
        }
        Matcher m = PERIOD.matcher(period);
        if (!m.matches()) {
            return null;
        }
        return new OooO0OO(Integer.parseInt(m.group(1)), m.group(2).charAt(0));
    }
}
