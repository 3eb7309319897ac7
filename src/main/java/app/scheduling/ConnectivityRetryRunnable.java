/*
 * Runs one upload attempt for a transport context using the scheduler's transactor, store, context
 * and work scheduler. It first transacts a CleanUpAction over the store, then reads the active
 * network. When connected it calls the scheduler's upload with the current attempt number;
 * otherwise it transacts a RetryAction that schedules the next attempt. The callback runs last,
 * whatever happened.
 */
package app.scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import datatransport.runtime.TransportContext;
import datatransport.runtime.TransportContextImpl;
import datatransport.store.EventStore;
import datatransport.transactions.Transactor;
import datatransport.transactions.TransactionException;

import java.util.Objects;

public final class ConnectivityRetryRunnable implements Runnable {
    public final Scheduler scheduler;
    public final TransportContext transportContext;
    public final int attemptNumber;
    public final Runnable callback;

    public ConnectivityRetryRunnable(Scheduler scheduler, TransportContextImpl transportContext,
                                     int attemptNumber, Runnable callback) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            Transactor transactor = scheduler.transactor;
            EventStore eventStore = scheduler.store;
            // A null store throws NullPointerException here; only TransactionException is caught
            // below, so this escapes after the finally block runs the callback.
            Objects.requireNonNull(eventStore);
            transactor.transact(new CleanUpAction(eventStore));
            NetworkInfo activeNetworkInfo =
                    ((ConnectivityManager) scheduler.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // No active network gives null, which is treated the same as a network that is not
            // connected.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                scheduler.upload(transportContext, attemptNumber);
            } else {
                scheduler.transactor.transact(new RetryAction(scheduler, transportContext, attemptNumber));
            }
        } catch (TransactionException unused) {
            // A failed transaction still schedules the next attempt, directly rather than through a
            // transaction.
            scheduler.workScheduler.schedule(transportContext, attemptNumber + 1);
        } finally {
            // Runs after success, after a caught TransactionException and after any uncaught
            // exception.
            callback.run();
        }
    }
}
