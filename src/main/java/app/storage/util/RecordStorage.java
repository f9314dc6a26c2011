/*
 * Writes pending log items into their table: id, JSON value and the time they were made; an id
 * already stored is left as it is.
 */
package app.storage.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import ads.event.core.model.Item;
import ads.event.core.store.db.DbHelper;
import app.logging.LogUtil;

import java.util.List;

public class RecordStorage {

    public static void save(Context context, String table, List<Item> items) {
        if (context == null || TextUtils.isEmpty(table) || items == null || items.isEmpty()) {
            return;
        }
        try {
            SQLiteDatabase db = DbHelper.get(context).open(table);
            db.beginTransaction();
            try {
                for (Item item : items) {
                    if (item == null || item.getData() == null) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("id", item.getId());
                    values.put("value", item.getData().toString());
                    long time = item.getStats() != null && item.getStats().getTimestamp() > 0
                            ? item.getStats().getTimestamp() : System.currentTimeMillis();
                    values.put("gen_time", String.valueOf(time));
                    values.put("retry", 0);
                    values.put("encrypt", 0);
                    db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Throwable t) {
            LogUtil.error("save " + table + ": " + t.getMessage());
        }
    }
}
