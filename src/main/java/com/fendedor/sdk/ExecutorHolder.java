package com.fendedor.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The thread pool the jyOs SDK's background fetches run on. */
public class ExecutorHolder {
    public static ExecutorHolder instance;
    public final ExecutorService executor = Executors.newCachedThreadPool();
}
