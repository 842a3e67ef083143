/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt here). As the real SDK does, it
 * answers through the activity result: the sign-in intent is started for a result, and the
 * answer's extras ("idToken", the account's token) name the account; no token means cancelled.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
