/*
 * Stand-in for Facebook Login (a sign-in service, not rebuilt here). As the real SDK does, it
 * answers through the activity result: the login intent is started for a result, and
 * CallbackManager.onActivityResult reads the answer: "accessToken" (the account's token) on
 * success, a cancelled result as cancel, "error" as an error.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public interface CallbackManager {
    /** The request code of the login intent. */
    int LOGIN_REQUEST_CODE = 64206;

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new LoginCallbacks();
        }
    }

    /** Hands a login answer to the callback that LoginManager registered. */
    class LoginCallbacks implements CallbackManager {
        public FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != LOGIN_REQUEST_CODE || callback == null)
                return false;
            String token = data == null ? null : data.getStringExtra("accessToken");
            if (resultCode == Activity.RESULT_CANCELED)
                callback.onCancel();
            else if (resultCode == Activity.RESULT_OK && token != null)
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            else
                callback.onError(new FacebookException(data == null ? "No answer" : data.getStringExtra("error")));
            return true;
        }
    }
}
