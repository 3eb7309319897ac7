/*
 * Storage contract for events awaiting upload, keyed by transport context. persist adds events,
 * loadBatch reads pending ones, recordSuccess and recordFailure report outcomes, and a next-call
 * time is kept per context. @WorkerThread marks every method for background threads.
 */
package datatransport.store;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;
import java.util.List;

import datatransport.runtime.TransportContext;
import transport.TransportEvent;

@WorkerThread
public interface EventStore extends Closeable {

    List getAllTransportContexts();

    boolean hasPendingEvents(TransportContext transportContext);

    Iterable<PersistedEvent> loadBatch(TransportContext transportContext);

    /**
     * May return null instead of a persisted event, so callers must check the result.
     */
    @Nullable
    AutoValuePersistedEvent persist(TransportContext transportContext, TransportEvent event);

    void recordSuccess(Iterable<PersistedEvent> events);

    void recordFailure(Iterable<PersistedEvent> events);

    void setNextCallTime(long nextCallTime, TransportContext transportContext);

    long getNextCallTime(TransportContext transportContext);

    int cleanUp();
}
