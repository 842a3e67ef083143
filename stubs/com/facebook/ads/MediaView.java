/*
 * Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): only the
 * members this app calls. Every load answers "no fill" through the listener, so no ad shows.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
