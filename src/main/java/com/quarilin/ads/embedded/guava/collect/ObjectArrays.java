/*
 * Copies a slice of an array into a new array whose runtime type matches the class of newType, so
 * callers get a typed array back.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.util.Arrays;

public final class ObjectArrays {
  
  @SuppressWarnings("unchecked")
  public static <T> T[] copyOfRange(Object[] original, int from, int to,
      T[] newType) {
    return (T[]) Arrays.copyOfRange(original, from, to, newType.getClass());
  }

}
