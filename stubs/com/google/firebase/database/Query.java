/*
 * Stand-in for the Firebase Realtime Database client (not served here): only the members this app
 * calls. It reads the tree through the database's REST form, an HTTP GET of <url>/.json, or of the
 * local server that FIREBASE_DATABASE_EMULATOR_HOST names (see stubserver.DatabaseServer).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Query {
    private final String restUrl;
    private final Set<ValueEventListener> listeners = ConcurrentHashMap.newKeySet();

    Query(String restUrl) {
        this.restUrl = restUrl;
    }

    /**
     * Fetches the tree off the main thread and answers on the main thread, unless the listener
     * was removed in the meantime.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        listeners.add(listener);
        new Thread(() -> {
            try {
                DataSnapshot snapshot = DataSnapshot.parse(fetch());
                mainThread.post(() -> {
                    if (listeners.contains(listener))
                        listener.onDataChange(snapshot);
                });
            } catch (IOException | RuntimeException e) {
                mainThread.post(() -> {
                    if (listeners.contains(listener))
                        listener.onCancelled(new DatabaseError(e.toString()));
                });
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(restUrl).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + restUrl);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    body.write(buffer, 0, n);
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
