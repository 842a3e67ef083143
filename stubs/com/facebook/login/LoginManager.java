/*
 * Stand-in for Facebook Login (a sign-in service, not rebuilt here). As the real SDK does, it
 * answers through the activity result: the login intent is started for a result, and
 * CallbackManager.onActivityResult reads the answer: "accessToken" (the account's token) on
 * success, a cancelled result as cancel, "error" as an error.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.LoginCallbacks) callbackManager).callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent login = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(login, CallbackManager.LOGIN_REQUEST_CODE);
    }
}
