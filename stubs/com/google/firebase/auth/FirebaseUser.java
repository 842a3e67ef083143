/*
 * Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): accounts live in
 * memory. E-mail accounts are checked for real; a Google or Facebook credential signs in the
 * account its token names (in these stand-ins a token is the account's e-mail).
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
