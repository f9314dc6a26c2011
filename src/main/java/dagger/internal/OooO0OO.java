/*
 * Shared provider subtype that both the forwarding and single-instance providers here implement.
 */
package dagger.internal;

public interface OooO0OO<T> extends javax.inject.Provider<T> {}
