/*
 * Keeps alarms in one SQLite table of the "flash_light_app" database, with the time, days and
 * active flag all stored as text. getAlarms returns every row as AlarmItem objects, highest id
 * first. insertAlarm adds a row and updateAlarmActive changes only the active flag of one row.
 * Each method opens the database and closes it before returning, so no handle is kept between
 * calls.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public final class AlarmDatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = AlarmDatabaseHelper.class.getSimpleName();

    public AlarmDatabaseHelper(Context context) {
        // Schema version 1. Raising this number makes onUpgrade run on existing installs.
        super(context, "flash_light_app", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alarms(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,time TEXT,days TEXT,active TEXT)");
    }


    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored alarm is lost rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS alarms");
        db.execSQL("CREATE TABLE alarms(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,time TEXT,days TEXT,active TEXT)");
    }

    public final ArrayList<AlarmItem> getAlarms() {
        ArrayList<AlarmItem> weatherList = new ArrayList<>();

        String[] columns = {
                "id",
                "time",
                "days",
                "active"
        };

        AlarmDatabaseHelper dbOpenHelper = this;
        SQLiteDatabase mDb = dbOpenHelper.getReadableDatabase();
        // There is no selection, so every row comes back. Because ids autoincrement, "id DESC"
        // puts the most recently inserted alarm first.
        Cursor mCursor = mDb.query(
                "alarms",
                columns,
                null,
                null,null,
                null,
                "id DESC"
        );

        int timeIndex = mCursor.getColumnIndex("time");
        int descIndex = mCursor.getColumnIndex("days");
        int activeIndex = mCursor.getColumnIndex("active");
        int idIndex = mCursor.getColumnIndex("id");

        // On an empty table, moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list is returned.
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            String time = mCursor.getString(timeIndex);
            String desc = mCursor.getString(descIndex);
            String active = mCursor.getString(activeIndex);
            // The integer id is read as text so it can be handed back to updateAlarmActive, which
            // parses it again.
            String id = mCursor.getString(idIndex);
            AlarmItem alarmItem = new AlarmItem(id,time, desc,active);
            weatherList.add(alarmItem);
            mCursor.moveToNext();
        }

        mCursor.close();
        mDb.close();

        return weatherList;
    }
    /**
     * Stores a new alarm; the values go in as bound parameters.
     */
    public final void insertAlarm(String time, String days, String active) {
        SQLiteDatabase mDb = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("days", days);
        values.put("active", active);
        mDb.insert("alarms", null, values);
        mDb.close();
    }

    public final void updateAlarmActive(String id, String active){


        SQLiteDatabase mDb = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("active", active);
        // The id must be a decimal number. parseInt throws NumberFormatException on anything else,
        // before any row is touched.
        int id1 = Integer.parseInt(id);
        // Holds the number of rows changed: 1 when the id exists, 0 when it does not.
        long updated = mDb.update("alarms", values,  "id ='"+id1+"'", null);
        mDb.close();
        String TAG = AlarmDatabaseHelper.TAG;
        Log.d(TAG, "updating record: "+updated+"hhhhh"+id+" ddddddd "+active);
    }
}
