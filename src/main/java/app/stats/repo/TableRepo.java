/*
 * A log table repository whose primary and secondary types are its mode and kind.
 */
package app.stats.repo;

import android.content.Context;

import ads.event.core.model.config.LogSink;

public abstract class TableRepo extends StatsRepository {

    public TableRepo(Context context, LogSink logSink) {
        super(context, logSink);
    }

    public abstract byte getKind();

    public abstract byte getMode();

    @Override
    public byte getPrimaryType() {
        return getMode();
    }

    @Override
    public byte getSecondaryType() {
        return getKind();
    }
}
