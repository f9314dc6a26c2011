package dagger.internal;

import java.util.Objects;

/**
 * Simple checks to validate inputs and state.
 */
public final class OooO {
  /**
   * Throws a {@link NullPointerException} if the value is null, otherwise returns the value.
   */
  public static <T> T OooO0O0(T value) {
    return Objects.requireNonNull(value);
  }

  /**
   * Throws a {@link NullPointerException} if the value is null, otherwise returns the value.
   */
  public static <T> T OooO0OO(T value, String message) {
    return Objects.requireNonNull(value, message);
  }

  /**
   * Throws a {@link NullPointerException} if the value is null, otherwise returns the value.
   */
  public static <T> T OooO0Oo(T value) {
    return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Throws a {@link IllegalStateException} if the given object is null.
   */
  public static <T> void OooO00o(T object, Class<T> clazz) {
    if (object == null) {
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }
}
