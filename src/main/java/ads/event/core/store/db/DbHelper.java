/*
 * The log database: one SQLite file whose tables (id, value JSON, gen_time, retry, encrypt) are
 * created the first time a table name is used.
 */
package ads.event.core.store.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.logging.LogUtil;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "ad_event_log.db";
    public static volatile DbHelper instance;
    public final Set<String> tables = ConcurrentHashMap.newKeySet();

    public DbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static DbHelper get(Context context) {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase open(String table) {
        SQLiteDatabase db = getWritableDatabase();
        if (!TextUtils.isEmpty(table) && !tables.contains(table)) {
            db.execSQL(createTableSql(table));
            tables.add(table);
        }
        return db;
    }

    public static String createTableSql(String table) {
        return "CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id TEXT UNIQUE,value TEXT ,gen_time TEXT , retry INTEGER default 0 , encrypt INTEGER default 0)";
    }

    public static Cursor query(Context context, String table, String[] columns, String where, String[] args,
                               String groupBy, String having, String orderBy) {
        if (context == null || TextUtils.isEmpty(table)) {
            return null;
        }
        try {
            return get(context).open(table).query(table, columns, where, args, groupBy, having, orderBy);
        } catch (Throwable t) {
            LogUtil.error("query " + table + ": " + t.getMessage());
            return null;
        }
    }

    /**
     * Runs a statement on the table it names after FROM, INTO or UPDATE.
     */
    public static void execSql(Context context, String sql) {
        if (context == null || TextUtils.isEmpty(sql)) {
            return;
        }
        try {
            get(context).open(tableOf(sql)).execSQL(sql);
        } catch (Throwable t) {
            LogUtil.error("execSql: " + t.getMessage());
        }
    }

    public static String tableOf(String sql) {
        String[] words = sql.trim().split("\\s+");
        for (int i = 0; i < words.length - 1; i++) {
            String w = words[i].toUpperCase(java.util.Locale.US);
            if (w.equals("FROM") || w.equals("INTO") || w.equals("UPDATE")) {
                return words[i + 1];
            }
        }
        return null;
    }
}
