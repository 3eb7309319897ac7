// The app's own compiled lambda, under its renamed class: cleans the event store up inside a transaction.
package com.applovin.exoplayer2.a;

import datatransport.store.EventStore;
import datatransport.transactions.Transactor;

public class p0_2 implements Transactor.TransactionJob {
    public final EventStore store;

    public p0_2(EventStore store) {
        this.store = store;
    }

    @Override
    public Object execute() {
        return store.cleanUp();
    }
}
