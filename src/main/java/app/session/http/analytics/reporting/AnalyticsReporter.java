package app.session.http.analytics.reporting;

import android.content.Context;

import java.util.HashMap;

import app.gesture.SessionTracker;
import app.model.CustomEvent;
import app.util.FileUtil;

/**
 * Records the library's own events among the session's custom events.
 */
public final class AnalyticsReporter {

    public static void report(Context context, String name, HashMap<String, ?> params) {
        SessionTracker.getInstance().customEvents.add(new CustomEvent(name, FileUtil.timestamp(), params));
    }
}
