package com.dorrevia.vakquiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
    This class responsible for interacting w/ the database.
    This object establish connection to the database,
    hold reference to the database and handle all the transactions.
 */
class DataAccessObject {
    private SQLiteDatabase database;
    private DBHelper dbHelper;

    /*To retrieve all columns of the table.*/
    private String[] allColumns = { DBHelper.COL_ID, DBHelper.COL_NAME, DBHelper.COL_VISUAL,
            DBHelper.COL_AUDIO, DBHelper.COL_KINEST };


    /*Initialize the device DBHelper here.*/
    DataAccessObject(Context context) {
        dbHelper = new DBHelper(context);
    }

    /*will be called to establish the database connection.*/
    void open() throws SQLException {
        // database stays null until this runs, so create, delete and get calls made before open()
        // throw a NullPointerException.
        database = dbHelper.getWritableDatabase();
    }

    /*will be called to close the database connection.*/
    void close() {
        // Closing the helper also closes the database returned by open(). Call open() again before
        // reusing this object.
        dbHelper.close();
    }

    /*Store a name with its visual, audio and kinesthetic scores and return the stored score*/
    ScorePOJO createScore(String name, int v, int a, int k) {

        /*ContentValues object to insert the details.*/
        ContentValues values = new ContentValues();
        values.put(DBHelper.COL_NAME, name);
        values.put(DBHelper.COL_VISUAL, v);
        values.put(DBHelper.COL_AUDIO, a);
        values.put(DBHelper.COL_KINEST, k);

        /*assign the details to the table.*/
        long insertId = database.insert(DBHelper.TABLE_NAME, null,
                values);

        /*read the inserted score back from the Cursor.*/
        Cursor cursor = database.query(DBHelper.TABLE_NAME,
                allColumns, DBHelper.COL_ID + " = " + insertId, null,
                null, null, null);
        // Only one row can match, because col_id is the primary key.
        cursor.moveToFirst();
        ScorePOJO newScore = cursorToScore(cursor);
        cursor.close();
        return newScore;
    }

    /*score will be deleted based on the id passed in.*/
    void deleteScore(long id) {
        System.out.println("Comment deleted with id: " + id);
        database.delete(DBHelper.TABLE_NAME, DBHelper.COL_ID
                + " = " + id, null);
    }

    /*retrieve all the scores*/
    List<ScorePOJO> getAllScores() {
        List<ScorePOJO> scorePOJOs = new ArrayList<>();

        // No ORDER BY is given, so rows come in whatever order SQLite returns them. The reverse
        // below acts on that order.
        Cursor cursor = database.query(DBHelper.TABLE_NAME,
                allColumns, null, null, null, null, null);
        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ScorePOJO scorePOJO = cursorToScore(cursor);
            scorePOJOs.add(scorePOJO);
            cursor.moveToNext();
        }
        /*Make sure to close the cursor*/
        cursor.close();

        /*Reverse the list so the scores come in reversed order of retrieval.*/
        Collections.reverse(scorePOJOs);
        return scorePOJOs;
    }

    /*fetch the data from the cursor and convert it to a ScorePOJO POJO object.*/
    private ScorePOJO cursorToScore(Cursor cursor) {
        ScorePOJO scorePOJO = new ScorePOJO();
        // Indices 0 to 4 follow the order of allColumns. Reorder both together.
        scorePOJO.setId(cursor.getLong(0));
        scorePOJO.setName(cursor.getString(1));
        scorePOJO.setVisual(cursor.getInt(2));
        scorePOJO.setAudio(cursor.getInt(3));
        scorePOJO.setKinesthetic(cursor.getInt(4));
        return scorePOJO;
    }

}
