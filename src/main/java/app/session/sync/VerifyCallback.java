/*
 * Handles the verify response for one SessionInfo. On a 200 whose JSON status is true or absent,
 * it records the server's sessionId against the session's usid through the SessionManager, then
 * stores the returned s3 object on the session and saves it. Any other response clears the
 * SdkState syncing flag. An IOException is only reported to analytics as verifyAndUploadFailure.
 */
package app.session.sync;

import app.common.util.text.TextBuilders;
import app.session.SdkState;
import app.session.data.SessionInfo;
import app.session.debug.DebugLog;
import app.session.http.HttpResponse;
import app.session.http.ResponseCallback;
import app.session.http.analytics.reporting.AnalyticsReporter;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyCallback implements ResponseCallback {
    public final SessionManager manager;
    public final SessionInfo session;

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        if (httpResponse.isSuccessful() && 200 == httpResponse.statusCode) {
            try {
                JSONObject jSONObject = new JSONObject(httpResponse.body.string());
                // optBoolean defaults to true, so a body without a status field counts as
                // accepted, while an explicit false skips every update.
                if (jSONObject.optBoolean("status", true)) {
                    SessionManager.setSessionId(this.manager, this.session.usid, jSONObject.getJSONObject("data").getString("sessionId"));
                    DebugLog.log(SessionManager.context);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("sessionId is ");
                    sb2.append(jSONObject.optJSONObject("data").getString("sessionId"));
                    this.session.s3 = jSONObject.optJSONObject("data").getJSONObject("s3");
                    this.session.save(false);
                }
                // Every parsed 200 returns here, so syncing stays set whether or not status was
                // true, and a JSON error also returns without clearing it.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        SdkState.getInstance().syncing = false;
    }

    public VerifyCallback(SessionManager sessionManager, SessionInfo sessionInfo) {
        this.manager = sessionManager;
        this.session = sessionInfo;
    }

    @Override
    public final void onFailure(IOException iOException) {
        TextBuilders.start("okhttp", "onFailure ").append(iOException.getMessage());
        HashMap hashMap = new HashMap();
        hashMap.put("reason", iOException.getMessage());
        AnalyticsReporter.report(SessionManager.getContext(this.manager), "verifyAndUploadFailure", hashMap);
    }
}
