package com.fendedor.sdk;

/** Holds the time a {@link CountdownTimer} has left. */
public class CountdownOwner {
    public int timeLeftMillis;
}
