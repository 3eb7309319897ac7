/*
 * Turns a query cursor into a TimeWindow made from the first row's first column and the timestamp
 * fixed at construction.
 */
package datatransport.store;

import android.database.Cursor;

import scheduling.TimeWindow;

    public final class CountFunction implements SQLiteEventStore.Function {
    public final long timestamp;

    @Override
    public final Object apply(Object input) {
        Cursor cursor = (Cursor) input;

        // The cursor must hold at least one row. On a fresh cursor, moveToNext lands on the first
        // row.
        cursor.moveToNext();
        return new TimeWindow(cursor.getLong(0), timestamp);
    }

    public CountFunction(long timestamp) {
        this.timestamp = timestamp;
    }
    }
