package dagger.internal;

/**
 * A provider that forwards {@link #get} to a delegate provider that is set later.
 */
public final class OooO00o<T> implements OooO0OO<T> {
  public javax.inject.Provider<T> OooO00o;

  /**
   * Sets {@code delegate} as the delegate factory. It is an error to call this method more than once, or with a {@code
   * null} parameter.
   */
  public static <T> void OooO00o(
      javax.inject.Provider<T> delegateFactory, javax.inject.Provider<T> delegate) {
    OooO.OooO0O0(delegate);
    OooO00o<T> asDelegateFactory = (OooO00o<T>) delegateFactory;
    if (asDelegateFactory.OooO00o != null) {
      throw new IllegalStateException();
    }
    asDelegateFactory.OooO00o = delegate;
  }

  @Override
  public T get() {
    if (OooO00o == null) {
      throw new IllegalStateException();
    }
    return OooO00o.get();
  }
}
