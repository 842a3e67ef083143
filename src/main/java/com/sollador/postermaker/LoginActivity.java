/*
 * Offers sign-in through Google, Facebook or e-mail, or skipping as a guest, and sends a signed-in
 * user on to the main screen. Google and Facebook results both come back through onActivityResult.
 * Every result goes to the Facebook callback manager, while the Google request code is matched
 * here and its ID token is exchanged for a Firebase credential. Each Firebase sign-in shows
 * progress and completes in a listener built with this activity. updateUi, shared with the e-mail
 * screen, moves on only for a non-null user and records the signed-in flag before leaving.
 */
package com.sollador.postermaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.Arrays;

import app.base.BaseActivity;
import app.designs.DialogDismissListener;
import app.designs.FacebookLoginCallback;
import app.designs.GoogleCredentialListener;
import app.designs.GoogleSignInListener;
import app.designs.SkipLoginListener;
import common.storage.prefs.Prefs;

/**
 * The sign-in screen: Google, Facebook, e-mail, or skipping as a guest.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Tags the Google sign-in intent so onActivityResult can tell its result apart from others.
     */
    public static final int RC_SIGN_IN = 9001;
    public FirebaseAuth auth;
    public GoogleSignInClient googleSignInClient;
    public CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        auth = FirebaseAuth.getInstance();
        // Requesting the ID token with the web client id is what gives the returned account a
        // token to exchange for a Firebase credential.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, options);
        // The manager must exist before any Facebook login starts, because onActivityResult
        // forwards every result into it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        findViewById(R.id.signInButton).setOnClickListener(v -> startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN));
        // Asks Facebook for only the e-mail and public profile read permissions; the callback
        // registered above receives the outcome.
        findViewById(R.id.login_buttonfb).setOnClickListener(v -> LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile")));
        findViewById(R.id.signinwithemail).setOnClickListener(v -> startActivity(new Intent(this, EmailLogin.class)));
        findViewById(R.id.skipsigninnowbtn).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("Continue without signing in? Saving designs needs an account.")
                .setPositiveButton("Skip", new SkipLoginListener(this))
                .setNegativeButton("Cancel", new DialogDismissListener(this))
                .show());
        // The splash stores "login" and a logout "logout": a user still signed in goes on.
        if ("login".equals(Prefs.getString("checkuserlogin", this))) updateUi(this, auth.getCurrentUser());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the request-code check, so Facebook's own request codes reach its SDK
        // whatever values they use.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The returned task is already complete, so isSuccessful can be read at once; a
            // cancelled picker or a failure takes the else branch.
            Task<GoogleSignInAccount> account = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (account.isSuccessful()) {
                showProgress("Signing in...");
                // Only the ID token is passed; the access-token argument is null.
                auth.signInWithCredential(GoogleAuthProvider.getCredential(account.getResult().getIdToken(), null))
                        .addOnCompleteListener(this, new GoogleSignInListener(this));
            } else {
                // With a null user updateUi does nothing, so the user stays here to try again.
                updateUi(this, null);
            }
        }
    }

    public static FirebaseAuth getAuth(LoginActivity activity) {
        return activity.auth;
    }

    /** A signed-in user may save designs and goes on to the main screen; null stays here. */
    public static void updateUi(Activity activity, FirebaseUser user) {
        // Null means sign-in failed or was cancelled, and the current screen stays open.
        if (user != null) {
            // The flag is saved before leaving; finish then removes the calling screen, so going
            // back from the main screen does not return to it.
            Prefs.saveString("isuserlogin", "yes", activity);
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    /**
     * Same pattern as Google sign-in: show progress, then exchange the Facebook access token for a
     * Firebase credential and complete in a listener built with this activity.
     */
    public static void handleFacebookToken(LoginActivity activity, AccessToken token) {
        activity.showProgress("Signing in...");
        activity.auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                .addOnCompleteListener(activity, new GoogleCredentialListener(activity));
    }

    /**
     * Hides the progress message that each sign-in path shows.
     */
    public void onAuthFinished() {
        hideProgress();
    }
}
