package app.session.sync;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.session.SdkState;

/**
 * Keeps the library's settings and session ids, and ends a sync with the server.
 */
public class SessionManager {
    public static Context context;
    public JSONObject settings;
    /** Whether the settings in use were read from storage rather than from the server. */
    public boolean settingsFromStorage;
    public final Map<String, String> sessionIds = new HashMap<>();

    public SessionManager(Context context) {
        SessionManager.context = context;
    }

    public static Context getContext(SessionManager manager) {
        return context;
    }

    public static void applySettings(SessionManager manager, JSONObject settings, boolean fromStorage) {
        manager.settings = settings;
        manager.settingsFromStorage = fromStorage;
    }

    public static void setSessionId(SessionManager manager, String usid, String sessionId) {
        manager.sessionIds.put(usid, sessionId);
    }

    public static void finish(SessionManager manager) {
        SdkState.getInstance().syncing = false;
    }
}
