/*
 * Stand-in for the Firebase Realtime Database client (not served here): only the members this app
 * calls. It reads the tree through the database's REST form, an HTTP GET of <url>/.json, or of the
 * local server that FIREBASE_DATABASE_EMULATOR_HOST names (see stubserver.DatabaseServer).
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
