/*
 * Immutable holder for a scheduler configuration made of a clock and a priority-to-backend map.
 * The constructor rejects a null clock or map, and the getters, text form, equality and hash are
 * all built from those two fields. Equality accepts any SchedulerConfig and compares it through
 * its getters.
 */
package app.scheduling;

import app.time.Clock;
import datatransport.priority.Priority;

import java.util.Map;

public final class AutoValue_SchedulerConfig extends SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, BackendConfig> values;

    public AutoValue_SchedulerConfig(Clock clock, Map<Priority, BackendConfig> map) {
        // The clock is checked before the map, so when both are null the exception names the
        // clock.
        if (clock != null) {
            this.clock = clock;
            if (map != null) {
                this.values = map;
                return;
            }
            throw new NullPointerException("Null values");
        }
        throw new NullPointerException("Null clock");
    }

    @Override
    public final Clock getClock() {
        return this.clock;
    }

    @Override
    public final Map<Priority, BackendConfig> getValues() {
        return this.values;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) obj;
            return this.clock.equals(other.getClock()) && this.values.equals(other.getValues());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields as (clock hash XOR 1000003) times 1000003, then XOR the map hash; it
        // uses the same two fields as equals, so equal configs hash alike.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }
}
