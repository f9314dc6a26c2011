/* Stand-in for the FairBid SDK's impressions store: an SQLite database of past impressions (table
 * past_impressions: placement, ad unit and network id, time in seconds) that the display code
 * writes through dbHelper). */
package com.fyber.offerwall

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class ImpressionsStore(context: Context) {

    val dbHelper: SQLiteOpenHelper = object : SQLiteOpenHelper(context, "fairbid_impressions.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE past_impressions (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "placement_id INTEGER, ad_unit_id INTEGER, network_id INTEGER, timestamp INTEGER)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
}
