/*
 * Sends messages to the Android log at warning level, and exceptions at error level with their
 * stack trace.
 */
package com.privolor.keyboard.theme.utils;

import android.util.Log;

public class CrashReporter {

    private final static String TAG = "CrashReporter";

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}
