/*
 * Transaction job that asks the work scheduler to run the next attempt for the context, so after
 * attempt 2 it schedules attempt 3. It returns null.
 */
package app.scheduling;

import datatransport.runtime.TransportContext;
import datatransport.transactions.Transactor;

public final class RetryAction implements Transactor.TransactionJob {
    public final Scheduler scheduler;
    public final TransportContext transportContext;
    public final int attemptNumber;

    public RetryAction(Scheduler scheduler, TransportContext transportContext, int attemptNumber) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public final Object execute() {
        scheduler.workScheduler.schedule(transportContext, attemptNumber + 1);
        return null;
    }
}
