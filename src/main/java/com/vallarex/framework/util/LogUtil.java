/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.vallarex.framework.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "videoapp";

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
