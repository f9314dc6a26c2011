/*
 * Its single instance is built eagerly when the class loads, and the class has no state, so every
 * holder of that instance sees the same behavior.
 */
package com.google.firebase.auth.internal;

/**
 * Holds a single shared instance; the static accessor always gives back that instance.
 */
public final class DefaultInstanceProvider {
  public static final DefaultInstanceProvider instance = new DefaultInstanceProvider();

  public static DefaultInstanceProvider getInstance() {
    return instance;
  }
}
