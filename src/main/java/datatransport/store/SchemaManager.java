/*
 * An SQLiteOpenHelper that creates the events table the first time the database is opened.
 * SCHEMA_VERSION is the version handed to the framework, which decides whether onUpgrade runs.
 */
package datatransport.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Creates the event database: one events table keyed by transport name and timestamp. */
public final class SchemaManager extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Each row needs a transport name and a timestamp. _id is INTEGER PRIMARY KEY, which in SQLite
     * makes it the rowid, so it is assigned on insert when left out.
     */
    public static final String CREATE_EVENTS_SQL = "CREATE TABLE events (_id INTEGER PRIMARY KEY,"
            + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL)";

    // A null name gives an in-memory database.
    public SchemaManager(Context context, String name) {
        super(context, name, null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_EVENTS_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only one version so far.
    }
}
