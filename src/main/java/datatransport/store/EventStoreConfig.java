/*
 * Immutable set of event-store limits: storage size cap, batch size, timeout for entering the
 * critical section, clean-up age and per-row blob size. Each getter returns its field unchanged.
 * equals and hashCode both cover all five values, so two configs with the same settings are
 * interchangeable as map keys or in comparisons.
 */
package datatransport.store;

public final class EventStoreConfig extends EventStoreConfigBase {

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
            long maxStorageSizeInBytes,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge,
            int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public final long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public final int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public final int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public final long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public final String toString() {
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes=" + maxStorageSizeInBytes
                + ", loadBatchSize=" + loadBatchSize
                + ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs
                + ", eventCleanUpAge=" + eventCleanUpAge
                + ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through EventStoreConfigBase's getters, so any other subclass reporting the
        // same five values counts as equal to this one.
        if (o instanceof EventStoreConfigBase) {
            EventStoreConfigBase that = (EventStoreConfigBase) o;
            return this.maxStorageSizeInBytes == that.getMaxStorageSizeInBytes()
                    && this.loadBatchSize == that.getLoadBatchSize()
                    && this.criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs()
                    && this.eventCleanUpAge == that.getEventCleanUpAge()
                    && this.maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and multiplies by 1000003 before each field, so the same values in a
        // different order give a different hash. Int overflow simply wraps around.
        int h = 1;
        h *= 1000003;
        // Each long field is folded into 32 bits by XORing its upper and lower halves. Example:
        // 4294967297 (2^32 + 1) gives 1 ^ 4294967297 = 4294967296, whose low 32 bits are 0, so
        // this step leaves h unchanged. A value below 2^32 passes through as itself.
        h ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
        h *= 1000003;
        h ^= loadBatchSize;
        h *= 1000003;
        h ^= criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
        h *= 1000003;
        h ^= maxBlobByteSizePerRow;
        return h;
    }

}
