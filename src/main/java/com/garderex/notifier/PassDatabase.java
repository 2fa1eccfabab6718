/*
 * Opens or creates the private SQLite database when constructed and keeps the password in a
 * two-column table there. setPass always writes row _id 1, so a new password overwrites the old
 * one instead of adding a row.
 */
package com.garderex.notifier;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps the one encrypted password in the app's database. setPass replaces it; getPass returns
 * it, or null when none was set.
 */
public class PassDatabase {
    private String DBName = "NotesDB";
    private String TableName = "password";
    private SQLiteDatabase db;

    PassDatabase(Context context) {
        // The constructor must run before either method, because it opens db and creates the
        // table. CREATE TABLE IF NOT EXISTS lets every new instance run it without error.
        db = context.openOrCreateDatabase(DBName, Context.MODE_PRIVATE, null);

        db.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + "(_id INTEGER PRIMARY KEY, pass TEXT)");
    }

    public void setPass(String pass) {
        ContentValues values = new ContentValues();
        values.put("_id", 1);
        values.put("pass", pass);
        // replace acts as INSERT OR REPLACE, so with the fixed _id 1 a second call swaps the old
        // row for the new one.
        db.replace(TableName, null, values);
    }

    public String getPass() {
        Cursor cursor = db.rawQuery("SELECT pass FROM " + TableName, null);
        String pass = null;
        // moveToFirst is false on an empty table, which leaves pass null.
        if (cursor.moveToFirst()) {
            pass = cursor.getString(0);
        }
        cursor.close();
        return pass;
    }
}
