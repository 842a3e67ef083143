/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt here). As the real SDK does, it
 * answers through the activity result: the sign-in intent is started for a result, and the
 * answer's extras ("idToken", the account's token) name the account; no token means cancelled.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
