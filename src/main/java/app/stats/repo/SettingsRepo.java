/*
 * Ties the table repository to the settings table named by the configured formatter and reports
 * kind 3 and mode 2.
 */
package app.stats.repo;

import android.content.Context;

import ads.event.core.LogConfig;
import ads.event.core.format.LogFormatter;
import ads.event.core.model.config.LogSink;

public class SettingsRepo extends TableRepo {
    public SettingsRepo(Context context, LogSink logSink) {
        super(context, logSink);
    }

    @Override
    public String getTableName() {
        LogFormatter iAdLogFormatter = LogConfig.getInstance().getFormatter();
        // Returns null when no formatter is configured yet, so callers must handle a missing table
        // name.
        return iAdLogFormatter != null ? iAdLogFormatter.getSettingsTableName() : null;
    }

    @Override
    public byte getKind() {
        return 3;
    }

    @Override
    public byte getMode() {
        return 2;
    }
}
