/*
 * SQLiteOpenHelper for one local database at schema version 1, holding a single friend table. A
 * single helper is shared across the process and is built lazily from the first Context passed in.
 */
package com.zenvavik.app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LabqbFriendSQLite extends SQLiteOpenHelper {

    private static LabqbFriendSQLite mInstance;

    /**
     * Synchronized so that concurrent first calls build only one helper; once it exists, later ctx
     * arguments are ignored.
     */
    public static synchronized LabqbFriendSQLite getInstance(Context ctx) {
        if (null == mInstance) {
            mInstance = new LabqbFriendSQLite(ctx, "zenvavik_friend_db", null, 1);
        }
        return mInstance;
    }

    private LabqbFriendSQLite(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here sets cursor indexes 0 to 10, which ZenvavikDBManager reads by
        // position.
        db.execSQL("create table friend(uid INTEGER,chatId VARCHAR,icon VARCHAR,state INTEGER," +
                "nickname VARCHAR,phone VARCHAR,time INTEGER,sex INTEGER,flows VARCHAR," +
                "job VARCHAR,location VARCHAR)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Closes the shared instance's database but keeps the helper, so a later getWritableDatabase
     * or getReadableDatabase reopens it.
     */
    public void closeDB() {
        if (null != mInstance) {
            SQLiteDatabase db = mInstance.getWritableDatabase();
            db.close();
        }
    }
}
