/*
 * Stores one row per session in an SQLite table and returns the rows as display strings. addRecord
 * inserts four text values, and getRecords reads them back in insertion order, joining each row
 * into the one line that HistoryActivity shows as is. The table is made by onCreate the first time
 * either method opens the database.
 */
package com.garsavo.apps.health.thirumoolarpranayamam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a record of each session (its date, level, unit and count) in SQLite, for HistoryActivity
 * to list.
 */
public class HistoryRecorder extends SQLiteOpenHelper {

    public HistoryRecorder(Context context) {
        // Database name and schema version 1; onCreate runs only when no database of this name
        // exists yet.
        super(context, "HistoryRecords", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value, the count included, is kept as TEXT, and the AUTOINCREMENT id gives the
        // order that getRecords sorts by.
        db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, level TEXT, unit TEXT, count TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addRecord(String date, String level, String unit, String count) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("level", level);
        values.put("unit", unit);
        values.put("count", count);
        getWritableDatabase().insert("records", null, values);
    }

    /**
     * Every record, oldest first, as one line: date, level, count and unit.
     */
    public List<String> getRecords() {
        List<String> records = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT date, level, count, unit FROM records ORDER BY id", null);
        while (cursor.moveToNext()) {
            // Columns come in query order, so a row reads date, two spaces, level, two spaces,
            // count, one space, unit, as in "Beginner  5 Minutes" after the date.
            records.add(cursor.getString(0) + "  " + cursor.getString(1) + "  " + cursor.getString(2) + " " + cursor.getString(3));
        }
        cursor.close();
        return records;
    }
}
