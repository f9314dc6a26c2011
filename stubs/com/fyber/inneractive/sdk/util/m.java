/*
 * Stand-in for the DT Exchange (Inneractive) SDK: its threads: a(..) runs work in the background, b posts to the main thread.
 */
package com.fyber.inneractive.sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class m {
	public static final Handler b = new Handler(Looper.getMainLooper());
	private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

	public static void a(Runnable task) {
		BACKGROUND.execute(task);
	}
}
