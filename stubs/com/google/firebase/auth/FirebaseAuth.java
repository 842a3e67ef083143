/*
 * Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): accounts live in
 * memory. E-mail accounts are checked for real; a Google or Facebook credential signs in the
 * account its token names (in these stand-ins a token is the account's e-mail).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email.isEmpty() || password.isEmpty())
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        if (passwords.containsKey(email))
            return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
        passwords.put(email, password);
        return signIn(email);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email.isEmpty() || password.isEmpty())
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        if (!password.equals(passwords.get(email)))
            return Tasks.forException(new IllegalStateException("The e-mail or the password is wrong."));
        return signIn(email);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential.email);
    }

    private Task<AuthResult> signIn(String email) {
        currentUser = new FirebaseUser(email);
        return Tasks.forResult(new AuthResult() {
        });
    }
}
