/*
 * Singleton SQLite helper that reference-counts a shared writable database. Each openDatabase
 * raises the count and each closeDatabase lowers it, closing the handle when the count reaches
 * zero. onCreate runs one decrypted SQL statement, and onUpgrade does nothing. nextSequence hands
 * out increasing numbers from a preference store, starting at 1.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportDatabase extends SQLiteOpenHelper {

    public static volatile ReportDatabase mInstance;

    public SQLiteDatabase mSQLiteDatabase;

    /**
     * Returns the stored value and saves the value plus one. For example, a stored 5 returns 5 and
     * leaves 6; an absent key returns 1 and leaves 2.
     */
    public long nextSequence() {
        PrefsStore store = ReportPrefs.store;
        long seq = store.preferences.getLong(StringDecryptor.decrypt("", ""), 1L);
        store.preferences.edit().putLong(StringDecryptor.decrypt("", ""), seq + 1).apply();
        return seq;
    }

    public final AtomicInteger mOpenCounter = new AtomicInteger(0);

    public ReportDatabase(Context context) {
        super(context, StringDecryptor.decrypt("", ""), null, 1);
    }

    public static ReportDatabase getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ReportDatabase.class) {
                if (mInstance == null) {
                    mInstance = new ReportDatabase(context);
                }
            }
        }
        return mInstance;
    }

    @Nullable
    public final synchronized SQLiteDatabase openDatabase() {
        try {
            // The null check also reopens after a failed open, because the count was raised even
            // when getWritableDatabase threw.
            if (mOpenCounter.incrementAndGet() == 1 || mSQLiteDatabase == null) {
                // Opening new database
                mSQLiteDatabase = getWritableDatabase();
            }
        } catch (Exception e) {
            mSQLiteDatabase = null;
            e.printStackTrace();
        }
        return mSQLiteDatabase;

    }

    public final synchronized void closeDatabase() {
        // Each call must pair with an openDatabase. At zero the handle is closed and dropped, so
        // the next open creates a fresh one.
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mSQLiteDatabase.close();
            mSQLiteDatabase = null;
        }

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
