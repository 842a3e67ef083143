/*
 * Stand-in for Firebase's FirebaseApp (not served here): the default app, which the real SDK
 * creates when the app starts.
 */
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
