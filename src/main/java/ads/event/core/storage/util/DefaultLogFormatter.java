/*
 * The table names used when the config names none.
 */
package ads.event.core.storage.util;

import ads.event.core.format.LogFormatter;

public class DefaultLogFormatter implements LogFormatter {
    public static final DefaultLogFormatter INSTANCE = new DefaultLogFormatter();

    @Override public String optionA() { return "adevent_ad"; }
    @Override public String optionB() { return "adevent_v3"; }
    @Override public String optionC() { return "adevent_stats"; }
    @Override public String optionD() { return "adevent_batch"; }
    @Override public String optionE() { return "adevent_high"; }
    @Override public String optionF() { return "adevent_other"; }
    @Override public String getLogTableName() { return "adevent_log"; }
    @Override public String getSettingsTableName() { return "adevent_settings"; }
    @Override public String getCacheTableName() { return "adevent_cache"; }
    @Override public String getEventTableName() { return "adevent_event"; }
}
