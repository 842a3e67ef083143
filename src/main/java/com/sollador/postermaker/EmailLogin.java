/*
 * Signs a user in with the typed e-mail and password, or creates that account, through
 * FirebaseAuth. Each button shows a progress message, then passes the auth task's completion to a
 * listener built with this activity. onAuthFinished hides that progress again. updateUi hands
 * navigation to the sign-in screen's shared rule, and the static getAuth exposes the auth instance
 * to code that holds only the activity.
 */
package com.sollador.postermaker;

import android.os.Bundle;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.base.BaseActivity;
import app.designs.EmailCreateUserListener;
import app.designs.EmailSignInListener;

/**
 * Signs in with an e-mail and a password, or creates that account.
 */
public class EmailLogin extends BaseActivity {
    public FirebaseAuth auth;
    public EditText emailField;
    public EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
        // auth is assigned before the click handlers are set, so a click always finds it ready.
        auth = FirebaseAuth.getInstance();
        emailField = findViewById(R.id.fieldEmail);
        passwordField = findViewById(R.id.fieldPassword);
        findViewById(R.id.emailSignInButton).setOnClickListener(v -> {
            showProgress("Signing in...");
            // The texts are read at click time, so whatever the fields hold then is sent; passing
            // this activity scopes the completion listener to this screen's lifecycle.
            auth.signInWithEmailAndPassword(emailField.getText().toString(), passwordField.getText().toString())
                    .addOnCompleteListener(this, new EmailSignInListener(this));
        });
        findViewById(R.id.emailCreateAccountButton).setOnClickListener(v -> {
            showProgress("Creating the account...");
            auth.createUserWithEmailAndPassword(emailField.getText().toString(), passwordField.getText().toString())
                    .addOnCompleteListener(this, new EmailCreateUserListener(this));
        });
    }

    public static FirebaseAuth getAuth(EmailLogin login) {
        return login.auth;
    }

    /** As on the sign-in screen: a signed-in user goes on to the main screen; null stays here. */
    public static void updateUi(EmailLogin login, FirebaseUser user) {
        // Both sign-in screens share one rule this way: a null user leaves the screen as it is.
        LoginActivity.updateUi(login, user);
    }

    public void onAuthFinished() {
        hideProgress();
    }
}
