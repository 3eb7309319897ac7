/*
 * Unit tests of the transport scheduling and storage classes. store() returns a reflective proxy
 * EventStore that logs each method name into calls and its latest arguments into args. The proxy
 * returns 0 for cleanUp, the fixed one-event list for loadBatch and null for everything else.
 * scheduler() joins that store with a given Transactor, a callback that appends (context, attempt)
 * to scheduled, and a clock fixed at 1000 ms. eventsDb creates the events table through
 * SchemaManager. JUnit makes a new instance for each test, so these lists start out empty.
 */
package transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.scheduling.AutoValue_SchedulerConfig;
import app.scheduling.ConnectivityRetryRunnable;
import app.scheduling.PersistAction;
import app.scheduling.PersistEventsAction;
import app.scheduling.Scheduler;
import app.scheduling.SchedulerConfig;
import datatransport.priority.Priority;
import datatransport.runtime.TransportContext;
import datatransport.runtime.TransportContextImpl;
import datatransport.store.CountFunction;
import datatransport.store.DeleteExpiredEventsFunction;
import datatransport.store.EventStore;
import datatransport.store.SQLiteEventStore;
import datatransport.store.SchemaManager;
import datatransport.transactions.TransactionException;
import datatransport.transactions.Transactor;
import di.scoping.SingletonProvider;
import scheduling.TimeWindow;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    // Methods called on the fake event store, and the last arguments of each.
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds one entry per method name. A later call to the same method overwrites the earlier
     * arguments.
     */
    private final Map<String, Object[]> args = new HashMap<>();
    private final List<Object> events = Collections.singletonList((Object) "event");
    private final List<Object> scheduled = new ArrayList<>();
    private final TransportContextImpl transportContext = new TransportContextImpl();

    private EventStore store() {
        return (EventStore) Proxy.newProxyInstance(EventStore.class.getClassLoader(),
                new Class[] {EventStore.class}, (proxy, method, a) -> {
                    calls.add(method.getName());
                    args.put(method.getName(), a);
                    if (method.getName().equals("cleanUp")) {
                        return 0;
                    }
                    return method.getName().equals("loadBatch") ? events : null;
                });
    }

    private Scheduler scheduler(Transactor transactor) {
        Context context = RuntimeEnvironment.getApplication();
        // The fourth argument records its two arguments in scheduled. The last one gives 1000 as
        // the current time for every computation below.
        return new Scheduler(context, store(), transactor,
                (c, attempt) -> scheduled.addAll(Arrays.asList(c, attempt)), () -> 1000L);
    }

    private SQLiteDatabase eventsDb(long... timestamps) {
        SQLiteDatabase db = new SchemaManager(RuntimeEnvironment.getApplication(), null)
                .getWritableDatabase();
        for (long timestamp : timestamps) {
            ContentValues values = new ContentValues();
            // Rows older than 200 go to transport "a" and the rest to "b". For example, 100 and
            // 150 go to a, and 250, 300 and 400 go to b.
            values.put("transport_name", timestamp < 200 ? "a" : "b");
            values.put("timestamp_ms", timestamp);
            db.insert("events", null, values);
        }
        return db;
    }

    @Test
    public void delayGrowsThreefoldFromTheBackendDelayWithinTheBounds() {
        SchedulerConfig.BackendConfig backend = new SchedulerConfig.BackendConfig() {
            public long getDelay() {
                return 30000;
            }

            public long getMaxDelay() {
                return 1000000;
            }

            public Set<SchedulerConfig.Requirement> getRequirements() {
                return Collections.emptySet();
            }
        };
        SchedulerConfig config = new AutoValue_SchedulerConfig(() -> 1000L,
                Collections.singletonMap(Priority.DEFAULT, backend));

        // The delay is 30000 × 3^(attempt−1): 30000, 90000, then 270000.
        assertEquals(30000, config.calculateDelay(Priority.DEFAULT, 0, 1));
        assertEquals(90000, config.calculateDelay(Priority.DEFAULT, 0, 2));
        assertEquals(270000, config.calculateDelay(Priority.DEFAULT, 0, 3));
        // At least the time left until minTimestamp, at most the max delay.
        assertEquals(500000, config.calculateDelay(Priority.DEFAULT, 501000, 1));
        // Attempt 6 would give 30000 × 243 = 7290000, which is capped at the max of 1000000.
        assertEquals(1000000, config.calculateDelay(Priority.DEFAULT, 0, 6));
    }

    @Test
    public void deleteExpiredEventsRemovesOnlyOlderRowsAndRecordsDropsPerTransport() {
        SQLiteDatabase db = eventsDb(100, 150, 250, 300, 400);
        SQLiteEventStore store = new SQLiteEventStore();

        // With a cutoff of 300, only the rows strictly older are deleted: 100, 150 and 250, three
        // in all. The rows at 300 and 400 stay. The drops are 2 for "a" and 1 for "b".
        assertEquals(3, new DeleteExpiredEventsFunction(store, 300).apply(db));

        Cursor left = db.rawQuery("SELECT timestamp_ms FROM events ORDER BY timestamp_ms", null);
        assertEquals(2, left.getCount());
        left.moveToFirst();
        assertEquals(300, left.getLong(0));
        left.close();
        assertEquals(2L, (long) store.droppedCounts.get("a"));
        assertEquals(1L, (long) store.droppedCounts.get("b"));
    }

    @Test
    public void countFunctionGivesTheWindowFromTheFirstRowAndClosesTheCursor() {
        Cursor cursor = eventsDb(250, 300).rawQuery(
                "SELECT timestamp_ms FROM events ORDER BY timestamp_ms", null);

        // The window starts at the first row's timestamp, 250, and ends at the 5000 passed in.
        // tryWithCursor closes the cursor after the function has run.
        TimeWindow window = (TimeWindow) SQLiteEventStore.tryWithCursor(cursor, new CountFunction(5000));

        assertEquals(250, window.start);
        assertEquals(5000, window.end);
        assertTrue(cursor.isClosed());
    }

    @Test
    public void retryRunnableUploadsOnlineAndSchedulesTheNextAttemptOtherwise() {
        List<Integer> callbacks = new ArrayList<>();
        // This transactor runs each job directly and returns its result.
        Scheduler scheduler = scheduler(job -> job.execute());

        // The network is online by default, giving cleanUp, loadBatch and then recordSuccess with
        // the loaded batch. Nothing is scheduled.
        new ConnectivityRetryRunnable(scheduler, transportContext, 2, () -> callbacks.add(1)).run();
        assertEquals(Arrays.asList("cleanUp", "loadBatch", "recordSuccess"), calls);
        assertSame(events, args.get("recordSuccess")[0]);
        assertTrue(scheduled.isEmpty());

        // Offline: RetryAction books attempt 3 inside a transaction.
        calls.clear();
        ConnectivityManager cm = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        // A null active network makes the runnable see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        new ConnectivityRetryRunnable(scheduler, transportContext, 2, () -> callbacks.add(2)).run();
        // Only cleanUp runs. The retry books attempt 2 + 1 = 3 for the same context.
        assertEquals(Collections.singletonList("cleanUp"), calls);
        assertEquals(Arrays.asList(transportContext, 3), scheduled);

        // A failed transaction books attempt 3 directly.
        scheduled.clear();
        // The transactor throws, and attempt 3 is still booked. Each run's callback fired once, in
        // order.
        Scheduler failing = scheduler(job -> {
            throw new TransactionException("busy");
        });
        new ConnectivityRetryRunnable(failing, transportContext, 2, () -> callbacks.add(3)).run();
        assertEquals(Arrays.asList(transportContext, 3), scheduled);
        assertEquals(Arrays.asList(1, 2, 3), callbacks);

        // The callback also runs when the upload throws.
        try {
            // This transactor returns null without running the job, and the context, callback and
            // clock are null. The run must throw a NullPointerException, and fail() catches the
            // case where it does not.
            new ConnectivityRetryRunnable(new Scheduler(null, store(), job -> null, null, null),
                    transportContext, 1, () -> callbacks.add(4)).run();
            fail();
        } catch (NullPointerException expected) {
            assertEquals(4, (int) callbacks.get(3));
        }
    }

    @Test
    public void persistActionsSetTheNextCallTimeAndRecordTheFailure() {
        Scheduler scheduler = scheduler(job -> job.execute());
        TransportContext context = transportContext;

        // The next call time is the clock plus the delay: 1000 + 30000 = 31000 for this context.
        new PersistAction(scheduler, context, 30000).execute();
        assertEquals(Collections.singletonList("setNextCallTime"), calls);
        assertEquals(Arrays.asList(31000L, context), Arrays.asList(args.get("setNextCallTime")));

        calls.clear();
        // The failure is recorded for the events first, and then the next call time is set to 1000
        // + 500 = 1500.
        new PersistEventsAction(scheduler, events, context, 500).execute();
        assertEquals(Arrays.asList("recordFailure", "setNextCallTime"), calls);
        assertSame(events, args.get("recordFailure")[0]);
        assertEquals(Arrays.asList(1500L, context), Arrays.asList(args.get("setNextCallTime")));
    }

    @Test
    public void singletonProviderAsksItsFactoryOnceAndRejectsRecursiveResults() {
        int[] made = {0};
        // The factory yields the boxed 0. Both gets return that same object, and the factory runs
        // only once.
        SingletonProvider<Object> once = new SingletonProvider<>(() -> made[0]++);
        assertSame(once.get(), once.get());
        assertEquals(1, made[0]);

        // The factory calls back into the provider, which then returns a different result.
        SingletonProvider<Object>[] recursive = new SingletonProvider[1];
        // made is 1 here, so the outer factory call recurses into get, leaving made at 2. The
        // inner call sees 2 ≠ 1 and returns "inner", which the provider stores. The outer call
        // then returns "inner!", which differs from "inner", so get throws.
        recursive[0] = new SingletonProvider<>(
                () -> made[0]++ == 1 ? recursive[0].get() + "!" : "inner");
        try {
            recursive[0].get();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("inner & inner!"));
        }
    }
}
