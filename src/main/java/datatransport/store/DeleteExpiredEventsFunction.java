/*
 * Removes events older than a cutoff from the events table of the given database and returns the
 * number of rows deleted. Before deleting, it reports per-transport counts of those rows to
 * RecordDroppedEventsFunction.
 */
package datatransport.store;

import android.database.sqlite.SQLiteDatabase;

public final class DeleteExpiredEventsFunction implements SQLiteEventStore.Function {
    public final SQLiteEventStore store;
    public final long cutoffMs;

    public DeleteExpiredEventsFunction(SQLiteEventStore store, long cutoffMs) {
        this.store = store;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;

        final String[] selectionArgs = new String[] {String.valueOf(cutoffMs)};
        String WHERE_TIMESTAMP_EXCEEDS_CUTOFF = "timestamp_ms < ?";
        // The count must run before the delete, because afterwards the rows are gone. Both use the
        // same strict comparison, so an event stamped exactly at cutoffMs survives. Example: with
        // a cutoff of 1000, timestamp 999 is removed and 1000 is kept.
        SQLiteEventStore.tryWithCursor(
                db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs),
                new RecordDroppedEventsFunction(store));

        final int deletedRows =
                db.delete("events", WHERE_TIMESTAMP_EXCEEDS_CUTOFF, selectionArgs);
        return deletedRows;
    }
}
