package app.scheduling;

import datatransport.runtime.TransportContext;
import datatransport.transactions.Transactor;

/**
 * Transaction job that first records the events as failed, then sets the context's next call time
 * to the clock's current time plus delay.
 */
public final class PersistEventsAction implements Transactor.TransactionJob {
    public final Scheduler scheduler;
    public final Iterable events;
    public final TransportContext transportContext;
    public final long delay;

    public PersistEventsAction(Scheduler scheduler, Iterable iterable, TransportContext transportContext,
                               long j) {
        this.scheduler = scheduler;
        this.events = iterable;
        this.transportContext = transportContext;
        this.delay = j;
    }

    @Override
    public final Object execute() {
        Scheduler scheduler = this.scheduler;
        Iterable iterable = this.events;
        TransportContext transportContext = this.transportContext;
        long j = this.delay;
        scheduler.store.recordFailure(iterable);
        scheduler.store
                .setNextCallTime(scheduler.clock.getTime() + j,
                        transportContext);
        return null;
    }
}
