/*
 * Supplies the constant name string for the events store through a single shared instance held in
 * Holder.
 */
package datatransport.store;

import di.scoping.ScopedProvider;

public final class EventsNameProvider implements ScopedProvider {
    @Override
    public final Object get() {
        return "com.google.android.datatransport.events";
    }

    public static final class Holder {
        /**
         * Created by class initialization when Holder is first accessed, which the JVM runs once.
         */
        public static final EventsNameProvider INSTANCE = new EventsNameProvider();
    }

}
