/*
 * SQLite store of CacheInfo rows, one per cache key and connection type.
 */
package app.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Set;

public class CacheDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "video_http_header";
    public static volatile CacheDatabase instance;

    public CacheDatabase(Context context) {
        super(context, "video_proxy_cache.db", null, 1);
    }

    public static CacheDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (key TEXT, flag INTEGER, content_length INTEGER, extra TEXT, PRIMARY KEY(key, flag))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public CacheInfo query(String key, int connectionType) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"content_length", "extra"},
                "key=? AND flag=?", new String[]{key, String.valueOf(connectionType)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return new CacheInfo(key, connectionType, cursor.getInt(0), cursor.getString(1));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public void insert(CacheInfo info) {
        ContentValues values = new ContentValues();
        values.put("key", info.key);
        values.put("flag", info.connectionType);
        values.put("content_length", info.contentLength);
        values.put("extra", info.extra);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(Set<String> keys, int connectionType) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        for (String key : keys) {
            db.delete(TABLE, "key=? AND flag=?", new String[]{key, String.valueOf(connectionType)});
        }
    }

    public void clear(int connectionType) {
        getWritableDatabase().delete(TABLE, "flag=?", new String[]{String.valueOf(connectionType)});
    }
}
