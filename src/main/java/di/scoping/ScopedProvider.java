/*
 * Marker subtype of the javax.inject Provider with no added methods, which SingletonProvider.of
 * accepts and wraps.
 */
package di.scoping;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {}
