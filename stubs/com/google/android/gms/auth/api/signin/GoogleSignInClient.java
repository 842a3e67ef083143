/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt here). As the real SDK does, it
 * answers through the activity result: the sign-in intent is started for a result, and the
 * answer's extras ("idToken", the account's token) name the account; no token means cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
