package com.fyber.offerwall;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
