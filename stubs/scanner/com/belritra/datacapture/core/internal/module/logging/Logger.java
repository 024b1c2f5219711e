// Stand-in for the scanner SDK's logger (the real SDK is not available): writes to the Android log.
package com.belritra.datacapture.core.internal.module.logging;

import android.util.Log;

/**
 * The scanner's log, under the tag {@link #TAG}.
 */
public final class Logger {

    public static final String TAG = "ScannerSdk";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
