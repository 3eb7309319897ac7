/*
 * Marks a transport context's stored events as delivered. upload loads that context's batch from
 * the event store and passes the same batch straight to recordSuccess, so nothing leaves the
 * device. The constructor only stores the parts handed in.
 */
package app.scheduling;

import android.content.Context;

import app.time.Clock;
import datatransport.runtime.TransportContext;
import datatransport.store.EventStore;
import datatransport.transactions.Transactor;

/** Uploads a transport context's stored events and books retries; its parts are handed in. */
public final class Scheduler {
    public final Context context;
    public final EventStore store;
    public final Transactor transactor;
    public final WorkScheduler workScheduler;
    public final Clock clock;

    public Scheduler(Context context, EventStore store, Transactor transactor,
                     WorkScheduler workScheduler, Clock clock) {
        this.context = context;
        this.store = store;
        this.transactor = transactor;
        this.workScheduler = workScheduler;
        this.clock = clock;
    }

    // This app has no backend, so the pending events count as sent.
    public void upload(TransportContext transportContext, int attemptNumber) {
        // loadBatch must come first, since recordSuccess is given exactly the events it returned;
        // attemptNumber does not change the outcome.
        store.recordSuccess(store.loadBatch(transportContext));
    }

    /** Books an upload attempt for a context. */
    public interface WorkScheduler {
        /**
         * Receives the context and attempt number an upload should later run with.
         */
        void schedule(TransportContext transportContext, int attemptNumber);
    }
}
