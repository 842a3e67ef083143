package app.session.sync;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the main thread. Applies the fetched settings first, then stores them without s3 and
 * sessionId.
 */
public final class SettingsSaver implements Runnable {
    public final SettingsCallback owner;
    public final JSONObject settings;

    @Override
    public final void run() {
        try {
            // The applied settings are a copy of their own, so only the stored ones are stripped.
            // If "data" is missing, the exception is swallowed and the whole object is stored.
            SessionManager.applySettings(this.owner.manager, new JSONObject(this.settings.toString()), false);
            this.settings.getJSONObject("data").remove("s3");
            this.settings.getJSONObject("data").remove("sessionId");
        } catch (JSONException e) {
        }
        SharedPreferences sharedPreferences = SessionManager.getContext(this.owner.manager).getSharedPreferences("UXCamPreferences", 0);
        String jSONObject = this.settings.toString();
        sharedPreferences.edit().putString("settings", jSONObject).apply();
    }

    public SettingsSaver(SettingsCallback settingsCallback, JSONObject jSONObject) {
        this.owner = settingsCallback;
        this.settings = jSONObject;
    }
}
