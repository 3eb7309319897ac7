/*
 * Declares only abstract getters, so every store limit comes from a subclass; no default value is
 * held here.
 */
package datatransport.store;

/** The store limits that EventStoreConfig holds. */
public abstract class EventStoreConfigBase {

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getLoadBatchSize();

    public abstract int getMaxBlobByteSizePerRow();

    public abstract long getMaxStorageSizeInBytes();
}
