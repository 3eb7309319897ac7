/*
 * Transaction job that records a failure for the given events and then stores the context's next
 * call time as the clock's now plus delay. Both store writes happen in one execute call, in that
 * order. It returns null.
 */
package app.scheduling;

import datatransport.runtime.TransportContext;
import datatransport.transactions.Transactor;

public final class PersistEventsAction implements Transactor.TransactionJob {
    public final Scheduler scheduler;
    /**
     * A raw Iterable, passed unchanged to recordFailure.
     */
    public final Iterable events;
    public final TransportContext transportContext;
    public final long delay;

    public PersistEventsAction(Scheduler scheduler, Iterable events, TransportContext transportContext,
                               long delay) {
        this.scheduler = scheduler;
        this.events = events;
        this.transportContext = transportContext;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        scheduler.store.recordFailure(events);
        scheduler.store
                .setNextCallTime(scheduler.clock.getTime() + delay,
                        transportContext);
        return null;
    }
}
