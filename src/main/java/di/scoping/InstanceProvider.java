package di.scoping;

/**
 * Returns a constant value for the type.
 */
public final class InstanceProvider<T> implements ScopedProvider<T> {

  /**
   * Returned unchanged by every get(). Null is not rejected.
   */
  public final T value;

  public InstanceProvider(T value) {
    this.value = value;
  }

  @Override
  public final T get() {
    return value;
  }
}
