package datatransport.store;

import di.scoping.ScopedProvider;

public final class TableNameProvider implements ScopedProvider {
    public TableNameProvider() {
    }

    @Override
    public final Object get() {
        // Supplies SchemaManager.SCHEMA_VERSION, read from that constant on each call.
        return SchemaManager.SCHEMA_VERSION;
    }

    public static final class Holder {
        public static final TableNameProvider INSTANCE = new TableNameProvider();
    }

}
