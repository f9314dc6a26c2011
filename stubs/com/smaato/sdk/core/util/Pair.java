// Stand-in for the Smaato SDK's Pair: the base type of NullablePair, read through first() and second().
package com.smaato.sdk.core.util;

public abstract class Pair<F, S> {
    public abstract F first();

    public abstract S second();
}
