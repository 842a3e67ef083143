/*
 * Runnable that applies a settings object to a SessionManager, passing true as the last argument
 * of applySettings where SettingsSaver passes false.
 */
package app.session.sync;

import org.json.JSONObject;

public final class SettingsUpdater implements Runnable {
    public final SessionManager manager;
    public final JSONObject settings;

    public SettingsUpdater(SessionManager sessionManager, JSONObject jSONObject) {
        this.manager = sessionManager;
        this.settings = jSONObject;
    }

    @Override
    public final void run() {
        SessionManager.applySettings(this.manager, this.settings, true);
    }
}
