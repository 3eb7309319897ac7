/*
 * A ScopedProvider whose get returns the schema version boxed as an Integer. Holder.INSTANCE is
 * one shared instance, created when Holder is first used.
 */
package datatransport.store;

import di.scoping.ScopedProvider;

public final class SchemaVersionProvider implements ScopedProvider {
    public SchemaVersionProvider() {
    }

    @Override
    public final Object get() {
        // Supplies SchemaManager.SCHEMA_VERSION, read from that constant on each call.
        return SchemaManager.SCHEMA_VERSION;
    }

    public static final class Holder {
        public static final SchemaVersionProvider INSTANCE = new SchemaVersionProvider();
    }

}
