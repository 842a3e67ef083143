/*
 * Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): only the
 * members this app calls. Every load answers "no fill" through the listener, so no ad shows.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Answers a load with no fill, later, on the main thread, as the real SDK answers. */
    static void reportNoFill(final AdListener listener, final Ad ad) {
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, NO_FILL));
    }
}
