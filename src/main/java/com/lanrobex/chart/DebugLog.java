package com.lanrobex.chart;

import android.util.Log;

/**
 * Debug traces of the view's calls, written to the Android log at debug level.
 */
public final class DebugLog {
	private static final String TAG = "WordView";

	private DebugLog() {
	}

	/**
	 * A call of method on the given object, its arguments told by a format.
	 */
	public static void logCall(Object target, String method, String format, Object... args) {
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, target.getClass().getSimpleName() + "." + method + ": " + String.format(format, args));
		}
	}

	/**
	 * A call of the named method.
	 */
	public static void logMethod(String method) {
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, method);
		}
	}
}
