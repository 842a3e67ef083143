/*
 * Facebook login callback for LoginActivity. A successful login forwards its access token to
 * LoginActivity.handleFacebookToken, while a cancelled or failed login calls updateUi with null.
 * All three outcomes log under the tag "GoogleActivity".
 */
package app.designs;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.sollador.postermaker.LoginActivity;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public  final LoginActivity   activity;

    public FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.d("GoogleActivity", "facebook:onSuccess:" + loginResult);
        // Hands the access token to handleFacebookToken; this method makes no UI update itself.
        LoginActivity.handleFacebookToken(activity, loginResult.getAccessToken());
    }

    @Override
    public void onCancel() {
        Log.d("GoogleActivity", "facebook:onCancel");
        LoginActivity.updateUi(activity,null);
    }

    @Override
    public void onError(FacebookException error) {
        Log.d("GoogleActivity", "facebook:onError", error);
        // The FacebookException is only logged; updateUi gets null, the same as on cancel.
        LoginActivity.updateUi(activity,null);
    }
}
