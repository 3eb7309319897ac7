package di.scoping;

import j5.a_2;

/**
 * Marker type for the providers that SingletonProvider wraps.
 */
public interface ScopedProvider<T> extends a_2<T> {}
