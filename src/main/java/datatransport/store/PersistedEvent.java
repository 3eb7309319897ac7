/*
 * Abstract value type for a stored event's row id, transport context and event.
 * AutoValuePersistedEvent implements it.
 */
package datatransport.store;

import com.google.auto.value.AutoValue;

import datatransport.runtime.TransportContext;
import transport.TransportEvent;

/** Value type for a persisted event. */
@AutoValue
public abstract class PersistedEvent {
    public abstract long getId();

    public abstract TransportContext getTransportContext();

    public abstract TransportEvent getEvent();
}
