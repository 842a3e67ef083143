/*
 * Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): only the
 * members this app calls. Every load answers "no fill" through the listener, so no ad shows.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
