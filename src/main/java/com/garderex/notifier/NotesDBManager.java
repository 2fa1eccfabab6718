/*
 * Wraps the private SQLite database "NotesDB" and its table "mynotes", which has the columns _id,
 * title, note and remark. Each instance opens its own handle in the constructor and makes sure the
 * table exists, so the other methods can be called right away.
 */
package com.garderex.notifier;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class NotesDBManager {
    private Context context;
    private String DBName = "NotesDB";
    private String TableName = "mynotes";
    private SQLiteDatabase db;


    private List<Integer> ids_list = new ArrayList<>();
    private List<String> titles_list = new ArrayList<>();
    private List<String> notes_list = new ArrayList<>();
    private List<String> remark_list = new ArrayList<>();

    NotesDBManager(Context context){
        this.context = context;

        AccessDatabase();

        AccessNotesTable();
    }

    public void AccessDatabase(){
        db = context.openOrCreateDatabase(DBName, Context.MODE_PRIVATE, null);
    }

    /**
     * IF NOT EXISTS makes this a no-op after the first run, so existing notes are kept.
     */
    public void AccessNotesTable(){
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TableName +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, note TEXT, remark TEXT)");
    }

    /**
     * remark is not set here, so new rows hold NULL in that column.
     */
    public void InsertNote(String title, String note){
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("note",note);
            db.insert(TableName, null, values);
    }

    public void EditNote(int id, String title, String note){

        ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("note", note);
                // Rows are matched by _id through a bound argument, and id+"" turns the int into
                // the string the argument array needs.
                db.update(TableName, values, "_id = ?", new String[]{id+""});

    }
    public void DeleteNote(int id){

       db.execSQL("DELETE FROM " + TableName + " WHERE _id = "+id+";");

    }

    /**
     * Columns are read by index in CREATE order: 0 _id, 1 title, 2 note, 3 remark. DESC order puts
     * the highest, most recent AUTOINCREMENT id first. Rows are appended to the caller's lists,
     * which are never cleared here.
     */
    public void showNote(List<Integer> ids_list,List<String> titles_list, List<String> notes_list, List<String> remark_list){

        Cursor cursor = db.rawQuery("SELECT * FROM " + TableName + " ORDER BY _id DESC", null);

        while(cursor.moveToNext()) {

                ids_list.add(cursor.getInt(0));
                titles_list.add(cursor.getString(1));
                notes_list.add(cursor.getString(2));
                remark_list.add(cursor.getString(3));


            }
        cursor.close();
    }

    public void closeDatabase(){
        db.close();
    }
}
