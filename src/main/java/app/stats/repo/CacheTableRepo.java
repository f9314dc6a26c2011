/*
 * Ties the statistics repository to the cache table, using the same column layout as the log
 * table, with primary type 1 and secondary type 3.
 */
package app.stats.repo;

import android.content.Context;

import ads.event.core.LogConfig;
import ads.event.core.model.config.LogSink;

public class CacheTableRepo extends StatsRepository {

    public CacheTableRepo(Context context, LogSink logSink) {
        super(context, logSink);
    }

    public static String createTableSql2() {
        // Gets the formatter without a null check, so this throws if none is configured. IF NOT
        // EXISTS makes repeat calls do nothing once the table exists.
        return "CREATE TABLE IF NOT EXISTS " + LogConfig.getInstance().getFormatter().getCacheTableName() + " " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id TEXT UNIQUE," +
                "value TEXT ," +
                "gen_time TEXT , " +
                "retry INTEGER default 0 , " +
                "encrypt INTEGER default 0)";
    }

    @Override
    public String getTableName() {
        return LogConfig.getInstance().getFormatter().getCacheTableName();
    }

    @Override
    public byte getPrimaryType() {
        return 1;
    }

    @Override
    public byte getSecondaryType() {
        return 3;
    }
}
