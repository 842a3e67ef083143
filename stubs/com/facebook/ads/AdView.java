/*
 * Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): only the
 * members this app calls. Every load answers "no fill" through the listener, so no ad shows.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
