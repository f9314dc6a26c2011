/*
 * Builds a table of seven request configurers keyed 0 to 6.
 */
package com.fyber.offerwall;

import android.util.SparseArray;

public final class ProcessorRegistry {

    /**
     * SparseArray keeps its keys sorted, so index order matches key order 0 through 6; the
     * capacity of 10 leaves room for more.
     */
    public final SparseArray<RequestConfigurer> processors = new SparseArray<>(10);

    public ProcessorRegistry() {
        this.processors.put(0, new RequestInitializer());
        this.processors.put(1, new OfferwallFormatApplier());
        this.processors.put(2, new TransactionParamsApplier());
        this.processors.put(3, new TestModeConfigurer());
        this.processors.put(4, new LandscapeFlagSetter());
        this.processors.put(5, new SetFlagInterceptor());
        this.processors.put(6, new UserDataInterceptor());
    }
}
