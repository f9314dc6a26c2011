/*
 * Table access with the same parameter order as Android's SQLiteDatabase query, insert, delete and
 * update methods; delete and update return int results.
 */
package app.template.core;

import android.content.ContentValues;
import android.database.Cursor;

public interface TemplateDatabase {
    Cursor query(String table, String[] columns, String selection, String[]
            selectionArgs, String groupBy, String having, String
            orderBy);
    void insert(String table, ContentValues values);
    int  delete(String table, String whereClause, String[] whereArgs);
    int  update(String table, ContentValues values, String whereClause, String[]
            whereArgs); }
