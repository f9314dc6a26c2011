/*
 * Ties the statistics repository to the event table named by the configured formatter and tags it
 * with primary type 2 and secondary type 3.
 */
package app.stats.repo;

import android.content.Context;

import ads.event.core.LogConfig;
import ads.event.core.model.config.LogSink;

public class EventRepo extends StatsRepository {
    public EventRepo(Context context, LogSink logSink) {
        super(context, logSink);
    }

    @Override
    public String getTableName() {
        // Throws NullPointerException if no formatter is configured, because there is no null
        // check here.
        return LogConfig.getInstance().getFormatter().getEventTableName();
    }

    @Override
    public byte getPrimaryType() {
        return 2;
    }

    @Override
    public byte getSecondaryType() {
        return 3;
    }
}
