/*
 * Receives the result of a settings request for a SessionManager. A 200 response whose body parses
 * as JSON is posted to the main thread as a SettingsSaver, and the method returns without calling
 * SessionManager.finish. An IOException is reported to analytics as verificationFailed and then
 * finishes, leaving the SdkState syncing flag as it was.
 */
package app.session.sync;

import android.os.Handler;
import android.os.Looper;

import app.common.util.text.TextBuilders;
import app.session.SdkState;
import app.session.debug.DebugLog;
import app.session.http.HttpResponse;
import app.session.http.ResponseCallback;
import app.session.http.analytics.reporting.AnalyticsReporter;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsCallback implements ResponseCallback {
    public final SessionManager manager;

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        if (httpResponse.isSuccessful()) {
            // Only a 200 with a JSON body is applied. Any other success clears syncing and then
            // finishes.
            if (200 == httpResponse.statusCode) {
                try {
                    JSONObject jSONObject = new JSONObject(httpResponse.body.string());
                    // Posting to the main looper runs the apply and save on the UI thread after
                    // this callback has returned.
                    new Handler(Looper.getMainLooper()).post(new SettingsSaver(this, jSONObject));
                    return;
                } catch (JSONException e) {
                    // A body that is not valid JSON falls through to clear syncing and finish.
                    e.printStackTrace();
                }
            }
            SdkState.getInstance().syncing = false;
        } else {
            SdkState.getInstance().syncing = false;
            DebugLog.log(SessionManager.context);
            Object[] reasonArgs = new Object[]{httpResponse.error};
        }
        SessionManager.finish(this.manager);
    }

    public SettingsCallback(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    @Override
    public final void onFailure(IOException iOException) {
        TextBuilders.start("okhttp", "onFailure ").append(iOException.getMessage());
        HashMap hashMap = new HashMap();
        hashMap.put("reason", iOException.getMessage());
        AnalyticsReporter.report(SessionManager.getContext(this.manager), "verificationFailed", hashMap);
        SessionManager.finish(this.manager);
    }
}
