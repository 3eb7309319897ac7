/*
 * Immutable value pairing a stored event with its row id and transport context. Both object fields
 * are rejected when null, so equals and hashCode can dereference them freely. Equality goes
 * through PersistedEvent's getters, so it holds against any PersistedEvent with the same id,
 * context and event.
 */
package datatransport.store;

import datatransport.runtime.TransportContext;
import transport.TransportEvent;

public final class AutoValuePersistedEvent extends PersistedEvent {

    public final long id;
    public final TransportContext transportContext;
    public final TransportEvent event;

    public AutoValuePersistedEvent(
            long id,
            TransportContext transportContext,
            TransportEvent event) {
        this.id = id;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public final TransportEvent getEvent() {
        return event;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public final String toString() {
        return "PersistedEvent{"
                + "id=" + id + ", "
                + "transportContext=" + transportContext + ", "
                + "event=" + event
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) o;
            return this.id == that.getId()
                    && this.transportContext.equals(that.getTransportContext())
                    && this.event.equals(that.getEvent());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its halves, then mixes in each field after
        // multiplying by 1000003. Example: id 5 has a zero upper half, so h goes 1 → 1000003 →
        // 1000003 ^ 5 = 1000006 before the context is mixed in.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= transportContext.hashCode();
        h *= 1000003;
        h ^= event.hashCode();
        return h;
    }

}
