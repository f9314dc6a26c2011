/*
 * Stand-in for the DT Exchange (Inneractive) SDK: its logger; a is the log level.
 */
package com.fyber.inneractive.sdk.util;

import android.util.Log;

public class IAlog {
	public static int a = 5;

	public static void a(String format, Object... args) {
		if (a <= Log.DEBUG) {
			Log.d("IA", String.format(format, args));
		}
	}

	public static void e(String format, Object... args) {
		Log.e("IA", String.format(format, args));
	}
}
