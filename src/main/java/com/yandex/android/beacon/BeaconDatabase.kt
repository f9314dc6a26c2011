/*
 * Persists beacon items in an SQLite table called items, for use on worker threads. insertItem
 * writes a row and returns a StoredBeaconItem that carries the new row id. getAllItems rebuilds
 * items from the rows, and deleteItem removes a row by that id. Schema version 2 adds a payload
 * column, which onUpgrade adds to version 1 databases. Instances are normally made through the
 * replaceable FACTORY.
 */
package com.yandex.android.beacon

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import androidx.annotation.WorkerThread
import com.yandex.android.util.HeaderCodec
import com.yandex.div.internal.Assert
import org.json.JSONException
import org.json.JSONObject

internal open class BeaconDatabase(context: Context, databaseName: String) :
    SQLiteOpenHelper(context, databaseName, null, 2) {
    @WorkerThread
    open fun insertItem(
        url: Uri,
        headers: Map<String, String>,
        addTimestamp: Long,
        payload: JSONObject?,
    ): BeaconItem.StoredBeaconItem {
        // Headers are stored as one text value through HeaderCodec, the payload as JSON text.
        val values = ContentValues(4)
        values.put("url", url.toString())
        values.put("headers", HeaderCodec.encode(headers))
        values.put("add_timestamp", addTimestamp)
        values.put("payload", payload?.toString())

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails; that value
        // becomes the item's id.
        val id = writableDatabase.use { database ->
            database.insert("items", null, values)
        }

        return BeaconItem.StoredBeaconItem(url, headers, payload, addTimestamp, id)
    }

    @WorkerThread
    open fun getAllItems(): List<BeaconItem.StoredBeaconItem> {
        val items = ArrayList<BeaconItem.StoredBeaconItem>()
        val database = readableDatabase
        var cursor: Cursor? = null
        try {
            cursor = database.query(
                "items",
                COLUMNS,
                null,
                null,
                null,
                null,
                null,
                null
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    items.add(readItem(cursor))
                }
            }
        } finally {
            cursor?.close()
            database.close()
        }
        return items
    }

    /**
     * Column indices follow COLUMNS: 0 _id, 1 url, 2 headers, 3 add_timestamp, 4 payload.
     */
    private fun readItem(cursor: Cursor): BeaconItem.StoredBeaconItem {
        val url = Uri.parse(cursor.getString(1))
        val headers = HeaderCodec.decode(cursor.getString(2))
        val payload = readPayload(cursor, 4)
        val addTimestamp = cursor.getLong(3)
        val id = cursor.getLong(0)
        return BeaconItem.StoredBeaconItem(url, headers, payload, addTimestamp, id)
    }

    /**
     * Both a SQL NULL and an empty string give a null payload. Malformed JSON is passed to
     * Assert.fail instead of raising JSONException, and maybePayload stays null.
     */
    private fun readPayload(cursor: Cursor, columnIndex: Int): JSONObject? {
        var maybePayload: JSONObject? = null
        val payload = readNullableString(cursor, columnIndex)
        if (payload != null && payload.isNotEmpty()) {
            try {
                maybePayload = JSONObject(payload)
            } catch (exception: JSONException) {
                Assert.fail("Payload parsing exception: $exception")
            }
        }
        return maybePayload
    }

    /**
     * isNull is checked first, so a NULL column becomes null and is never read as a string.
     */
    private fun readNullableString(cursor: Cursor, columnIndex: Int) =
        if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)

    /**
     * A null item returns false without opening the database. Otherwise the result is true only if
     * a row with that _id was deleted.
     */
    @WorkerThread
    open fun deleteItem(beaconItem: BeaconItem.StoredBeaconItem?): Boolean = beaconItem != null && writableDatabase.use { database ->
        database.delete(
            "items",
            "_id = ?",
            arrayOf(beaconItem.id.toString())
        )
    } != 0

    /**
     * A new database gets the version 2 schema, payload column included, so onUpgrade does not run
     * for it.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.execSQL(
            """
            CREATE TABLE items(
            _id INTEGER PRIMARY KEY AUTOINCREMENT,
            url TEXT NOT NULL,
            headers TEXT,
            add_timestamp INTEGER, 
            payload TEXT)"""
        )
    }

    /**
     * Only the step from version 1 is handled, and it adds the nullable payload column.
     */
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, version: Int, newVersion: Int) {
        if (version == 1) {
            sqLiteDatabase.execSQL(
                """
            ALTER TABLE items ADD COLUMN payload TEXT;
        """
            )
        }
    }

    internal fun interface BeaconDatabaseFactory {
        fun create(context: Context, databaseName: String): BeaconDatabase
    }

    companion object {
        private val COLUMNS = arrayOf(
            "_id",
            "url",
            "headers",
            "add_timestamp",
            "payload"
        )
        /**
         * FACTORY is a var, so another BeaconDatabaseFactory can be set to control which instance
         * gets made.
         */
        internal var FACTORY: BeaconDatabaseFactory = BeaconDatabaseFactory(::BeaconDatabase)
    }

    /**
     * The context passed in is expected to be an Application, and the check goes through
     * Assert.assertTrue.
     */
    init {
        Assert.assertTrue(context is Application)
    }
}
