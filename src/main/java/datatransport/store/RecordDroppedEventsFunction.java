/*
 * A cursor callback for SQLiteEventStore.tryWithCursor that adds each row to the store's
 * droppedCounts through recordDropped.
 */
package datatransport.store;

import android.database.Cursor;

/** Records the dropped-event counts of expired events, per transport. */
public class RecordDroppedEventsFunction implements SQLiteEventStore.Function {
    public SQLiteEventStore store;

    public RecordDroppedEventsFunction(SQLiteEventStore store) {
        this.store = store;
    }

    // Each row holds the count of expired events and their transport name.
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        // Column 0 is read as the count and column 1 as the name, so the query must select them in
        // that order; an empty cursor records nothing.
        while (cursor.moveToNext()) {
            store.recordDropped(cursor.getLong(0), cursor.getString(1));
        }
        return null;
    }
}
