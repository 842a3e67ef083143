/*
 * Stand-in for the Firebase Realtime Database client (not served here): only the members this app
 * calls. It reads the tree through the database's REST form, an HTTP GET of <url>/.json, or of the
 * local server that FIREBASE_DATABASE_EMULATOR_HOST names (see stubserver.DatabaseServer).
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.net.URI;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(url);
    }

    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        return getInstance(url);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(restUrl());
    }

    /** <url>/.json, or the local server's http://host:port/.json?ns=<first label of the url's host>. */
    private String restUrl() {
        String emulator = System.getProperty("FIREBASE_DATABASE_EMULATOR_HOST", System.getenv("FIREBASE_DATABASE_EMULATOR_HOST"));
        if (emulator != null)
            return "http://" + emulator + "/.json?ns=" + URI.create(url).getHost().split("\\.")[0];
        return url.endsWith("/") ? url + ".json" : url + "/.json";
    }
}
