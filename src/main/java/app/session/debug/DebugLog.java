/*
 * Writes log lines under the single "Analytics" tag. It logs plain messages, the context a call
 * came from, the current call stack captured from a new Throwable, and errors at error level.
 */
package app.session.debug;

import android.content.Context;
import android.util.Log;

/**
 * The session-recording library's debug log.
 */
public final class DebugLog {
    private static final String TAG = "Analytics";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(Context context) {
        Log.d(TAG, "in " + context);
    }

    public static void logStack() {
        Log.d(TAG, Log.getStackTraceString(new Throwable()));
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
