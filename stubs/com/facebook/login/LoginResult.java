/*
 * Stand-in for Facebook Login (a sign-in service, not rebuilt here). As the real SDK does, it
 * answers through the activity result: the login intent is started for a result, and
 * CallbackManager.onActivityResult reads the answer: "accessToken" (the account's token) on
 * success, a cancelled result as cancel, "error" as an error.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
