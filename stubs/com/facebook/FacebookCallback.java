/*
 * Stand-in for Facebook Login (a sign-in service, not rebuilt here). As the real SDK does, it
 * answers through the activity result: the login intent is started for a result, and
 * CallbackManager.onActivityResult reads the answer: "accessToken" (the account's token) on
 * success, a cancelled result as cancel, "error" as an error.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
