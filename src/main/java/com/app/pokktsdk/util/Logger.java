package com.app.pokktsdk.util;

import android.util.Log;

/**
 * Writes the SDK's messages to the Android log under one tag.
 */
public class Logger {

	private static final String TAG = "PokktSDK";

	public static void e(String message) {
		Log.e(TAG, message);
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void i(String message) {
		Log.i(TAG, message);
	}

	public static void printStackTrace(Throwable t) {
		Log.e(TAG, t.getMessage(), t);
	}

	public static void printStackTrace(String message, Throwable t) {
		Log.e(TAG, message, t);
	}
}
