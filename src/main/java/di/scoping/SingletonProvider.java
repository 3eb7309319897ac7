package di.scoping;

import javax.inject.Provider;

/**
 * A provider wrapper that uses the double-check pattern to only permit one invocation of
 * the delegate provider.
 */
public final class SingletonProvider<T> implements Provider<T> {
  /**
   * Sentinel meaning "not computed yet". It is a private object, so a null from the factory is
   * still cached as a real result.
   */
  public static final Object UNINITIALIZED = new Object();

  // We lazily initialize (thread-safely) using the double-checked locking
  // pattern which requires our instance field be volatile.  When we
  // are finished with the factory we null it out to clean it up.
  public volatile Object instance = UNINITIALIZED;
  public volatile Provider<T> factory;

  public SingletonProvider(ScopedProvider<T> factory) {
    this.factory = factory;
  }

  /**
   * Returns a Singleton scoped provider, or the given provider if it already is one.
   */
  public static Provider of(ScopedProvider provider) {
    if ((Object) provider instanceof SingletonProvider) {
      return provider;
    }
    return new SingletonProvider(provider);
  }

  /**
   * Passes when nothing was stored yet, or when the same object came back.
   */
  public static void assertNoRecursion(Object expected, Object actual) {
    if (expected != UNINITIALIZED && expected != actual) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + expected
              + " & "
              + actual
              + ". This is likely due to a "
              + "circular dependency.");
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    Object result = instance;
    // Fast path: once instance is set, get() reads it without taking the lock.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Read again under the lock, since another thread may have stored a value after the first
        // check.
        result = instance;
        if (result == UNINITIALIZED) {
          result = factory.get();
          // The lock is reentrant, so factory.get() calling back into get() on this thread may
          // already have stored a value. A different result throws.
          assertNoRecursion(instance, result);
          instance = result;
          // clear the reference to the factory
          factory = null;
        }
      }
    }
    return (T) result;
  }
}
