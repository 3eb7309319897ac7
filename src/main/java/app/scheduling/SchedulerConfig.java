package app.scheduling;

import app.time.Clock;
import datatransport.priority.Priority;

import com.google.auto.value.AutoValue;

import java.util.Map;
import java.util.Set;

@AutoValue
public abstract class SchedulerConfig {

    public abstract Clock getClock();

    public abstract Map<Priority, BackendConfig> getValues();

    // Exponential backoff (factor 3 per attempt), at least the remaining wait, at most the max delay
    public final long calculateDelay(Priority priority, long minTimestamp, int attemptNumber) {
        // baseDelay holds the backend's base delay; getMaxDelay() is the cap. A negative delay
        // means minTimestamp has already passed.
        long delay = minTimestamp - getClock().getTime();

        BackendConfig backendConfig = getValues().get(priority);
        long baseDelay = backendConfig.getDelay();

        // On attempt 1 the log argument is 0, the ratio is -0.0 and the factor becomes 1. With
        // base 30,000 and attempt 2 the factor is 1, giving 90,000 ms before the cap.
        double exp = Math.max(
                1.0d,
                Math.log(10000.0d) / Math.log((baseDelay > 1 ? baseDelay : 2) * (attemptNumber - 1))
        );

        double pow = Math.pow(3.0d, attemptNumber - 1);

        long exponentialDelay = (long) (pow * baseDelay * exp);

        long defaultExponentialDelay = Math.max(exponentialDelay, delay);
        long defaultMaxDelay = backendConfig.getMaxDelay();
        return Math.min(defaultExponentialDelay, defaultMaxDelay);
    }

    @AutoValue
    public abstract static class BackendConfig {
        public abstract long getDelay();

        public abstract long getMaxDelay();

        public abstract Set<Requirement> getRequirements();

        @AutoValue.Builder
        public abstract static class Builder {
        }
    }

    public enum Requirement {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }
}
