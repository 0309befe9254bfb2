/*
 * Keeps the playlist and its categories in a SQLite file on the device, in two tables made the
 * first time the file is opened. Callers build a PlaylistItem or CategoryItem and add it as a new
 * row, or empty a whole table. Each method gets the writable database from the helper, so the
 * tables exist before the first write.
 */
package com.app.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.core.model.CategoryItem;
import com.app.core.model.PlaylistItem;

/**
 * The playlist and its categories, kept on the device.
 */
public class PlaylistDatabase extends SQLiteOpenHelper {

    public PlaylistDatabase(Context context) {
        super(context, "playlist.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id comes from AUTOINCREMENT, so rows keep insertion order and ids are not reused
        // even after a table is emptied.
        db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, file TEXT, title TEXT, description TEXT, type TEXT)");
        db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY AUTOINCREMENT, catname TEXT, catimg TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds a row without looking for an equal one, so the same item added twice gives two rows.
     */
    public void AddtoPlaylist(PlaylistItem item) {
        ContentValues values = new ContentValues();
        values.put("file", item.file);
        values.put("title", item.title);
        values.put("description", item.description);
        values.put("type", item.type);
        getWritableDatabase().insert("playlist", null, values);
    }

    public void AddtoCategory(CategoryItem item) {
        ContentValues values = new ContentValues();
        values.put("catname", item.catname);
        values.put("catimg", item.catimg);
        getWritableDatabase().insert("category", null, values);
    }

    public void deleteAllDataPlaylist() {
        // A null where clause deletes every row of the table.
        getWritableDatabase().delete("playlist", null, null);
    }

    public void deleteAllDataCategory() {
        getWritableDatabase().delete("category", null, null);
    }
}
