/*
 * Creates and versions the local SQLite database that holds one row per quiz result: a generated
 * id, a name and the visual, audio and kinesthetic totals. SQLiteOpenHelper runs onCreate the
 * first time the database is opened and onUpgrade when DATABASE_VERSION rises.
 */
package com.dorrevia.vakquiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "score.db";
    /**
     * Any value higher than the one stored on the device makes SQLiteOpenHelper call onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    /*A database may contain multiple tables*/
    static final String TABLE_NAME = "score_table";

    /*Each table has a few columns.*/
    static final String COL_ID = "col_id";
    static final String COL_NAME = "col_name";
    static final String COL_VISUAL = "col_visual";
    static final String COL_AUDIO = "col_audio";
    static final String COL_KINEST = "col_kinest";

    /*A SQL statement to create the table.*/
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COL_NAME + " TEXT NOT NULL, " +
                    COL_VISUAL + " INTEGER NOT NULL, " +
                    COL_AUDIO + " INTEGER NOT NULL, " +
                    COL_KINEST + " INTEGER NOT NULL); ";


    DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrading drops the table with every stored score and rebuilds it empty, so raising
        // DATABASE_VERSION clears the history.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
}
