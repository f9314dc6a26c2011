package com.google.firebase.auth.internal;

/** Empty concrete subclass of {@link com.google.firebase.auth.OooOo}. */
public final class EmptyAuthSubclass extends com.google.firebase.auth.OooOo {}
