/*
 * Wraps one fixed value as both a Provider and a Lazy, so get always returns that same stored
 * value.
 */
package dagger.internal;

/**
 * A provider holding a single instance.
 */
public final class OooO0o<T> implements OooO0OO<T>, dagger.Lazy<T> {
  static {
    new OooO0o<>(null);
  }

  /**
   * Unlike the public constructor, this factory rejects null with a NullPointerException.
   */
  public static <T> OooO0OO<T> OooO00o(T instance) {
    return new OooO0o<>(OooO.OooO0OO(instance, "instance cannot be null"));
  }

  public final T OooO00o;

  public OooO0o(T instance) {
    this.OooO00o = instance;
  }

  @Override
  public T get() {
    return OooO00o;
  }
}
