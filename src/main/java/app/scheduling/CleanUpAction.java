/*
 * Runs the event store's clean-up as a transaction job; execute hands back whatever cleanUp
 * returns, unchanged, to the transactor that runs it.
 */
package app.scheduling;

import datatransport.store.EventStore;
import datatransport.transactions.Transactor;

/** Transaction job that cleans the event store up. */
public class CleanUpAction implements Transactor.TransactionJob {
    public final EventStore store;

    public CleanUpAction(EventStore store) {
        this.store = store;
    }

    @Override
    public Object execute() {
        return store.cleanUp();
    }
}
