/*
 * Opens cache.db at version 1 and creates its one table the first time the file is made.
 */
package com.common.myapplibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库
 * Holds the cache table used by CacheUtils.
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cache.db";
    private static final int DB_VERSION = 1;

    public SQLiteHelper(Context context) {
        // A null cursor factory means default cursors, and the file is opened or created only when
        // a database is first requested.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs only when the file does not exist yet, so a change to the table here also needs a
     * higher DB_VERSION.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is made by the table, so CacheUtils inserts only name.
        db.execSQL("create table cache(id integer primary key autoincrement, name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }
}
