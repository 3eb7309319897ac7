/*
 * Keeps a running total of dropped events per transport name. Cursor functions passed to
 * tryWithCursor feed it through recordDropped.
 */
package datatransport.store;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/** The event store's query helpers and its count of dropped events per transport. */
public final class SQLiteEventStore {

    /** Events dropped (e.g. expired), by transport name. */
    public final Map<String, Long> droppedCounts = new HashMap<>();

    public void recordDropped(long count, String transportName) {
        // merge inserts the first count for a name or adds to the existing total; for example, 3
        // then 2 for one name gives 5.
        droppedCounts.merge(transportName, count, Long::sum);
    }

    /** Applies the function to the cursor and closes the cursor, also when the function throws. */
    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Function {
        Object apply(Object input);
    }
}
