/*
 * Holds one process-wide single-thread executor, so submitted tasks run one at a time, in order.
 */
package com.milavia.openid.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
