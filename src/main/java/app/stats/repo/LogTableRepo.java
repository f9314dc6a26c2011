/*
 * Ties the table repository to the log table, reports kind 0 and mode 1, and supplies the SQL that
 * creates the table.
 */
package app.stats.repo;

import android.content.Context;

import ads.event.core.LogConfig;
import ads.event.core.format.LogFormatter;
import ads.event.core.model.config.LogSink;

public class LogTableRepo extends TableRepo {
    public LogTableRepo(Context context, LogSink logSink) {
        super(context, logSink);
    }

    /**
     * Builds the schema: an autoincrement row key, a unique text id, value and generation time as
     * text, and retry and encrypt integers that default to 0. IF NOT EXISTS makes a repeat call
     * harmless once the table exists.
     */
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + LogConfig.getInstance().getFormatter().getLogTableName() + " (_id INTEGER PRIMARY KEY" +
                " AUTOINCREMENT," +
                "id TEXT UNIQUE," +
                "value TEXT ," +
                "gen_time TEXT , " +
                "retry INTEGER default 0 , " +
                "encrypt INTEGER default 0)";
    }

    @Override
    public String getTableName() {
        LogFormatter iAdLogFormatter = LogConfig.getInstance().getFormatter();
        // Returns null when no formatter is configured.
        return iAdLogFormatter != null ? iAdLogFormatter.getLogTableName() : null;
    }

    @Override
    public byte getKind() {
        return 0;
    }

    @Override
    public byte getMode() {
        return 1;
    }
}
