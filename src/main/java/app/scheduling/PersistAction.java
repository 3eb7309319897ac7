/*
 * Transaction job that stores, for one transport context, a next call time equal to the scheduler
 * clock's current time plus delay; for example, time 1000 with delay 500 stores 1500. It returns
 * null.
 */
package app.scheduling;

import datatransport.runtime.TransportContext;
import datatransport.transactions.Transactor;

public final class PersistAction implements Transactor.TransactionJob {
    public final Scheduler scheduler;
    public final TransportContext transportContext;
    public final long delay;

    public PersistAction(Scheduler scheduler, TransportContext transportContext, long delay) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        scheduler.store.setNextCallTime(scheduler.clock.getTime() + delay, transportContext);
        return null;
    }
}
