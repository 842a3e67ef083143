/*
 * Robolectric tests of the session-sync callbacks on a SessionManager over the test application. A
 * settings response is applied to the manager in full, but stored in preferences without its s3
 * and sessionId keys. A failed settings or verify request clears the shared syncing flag, and a
 * network failure is also recorded as a verificationFailed custom event. A successful verify
 * response stores the session id per user and writes that user's .usid file, while a body lacking
 * its data object writes none. The last test runs the three file filters over a folder of three
 * files.
 */
package app.session.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.gesture.SessionTracker;
import app.model.CustomEvent;
import app.session.SdkState;
import app.session.data.SessionInfo;
import app.session.http.HttpResponse;

@RunWith(RobolectricTestRunner.class)
public class SessionSyncTest {
    Context context;
    SessionManager manager;

    @Before
    public void syncing() {
        context = RuntimeEnvironment.getApplication();
        manager = new SessionManager(context);
        // SdkState is a shared singleton, so each test sets syncing first and can then see whether
        // a callback clears it.
        SdkState.getInstance().syncing = true;
    }

    @Test
    public void aSettingsResponseIsAppliedAndStoredWithoutItsSessionKeys() throws Exception {
        String body = "{\"data\":{\"s3\":{\"bucket\":\"b\"},\"sessionId\":\"S9\",\"videoQuality\":2}}";
        new SettingsCallback(manager).onResponse(new HttpResponse(200, body, null));
        // Runs any main-looper work queued by the callback before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, manager.settings.getJSONObject("data").getInt("videoQuality"));
        assertEquals("S9", manager.settings.getJSONObject("data").getString("sessionId"));
        assertTrue(manager.settings.getJSONObject("data").has("s3"));
        // The settings came from the response, not from storage.
        assertFalse(manager.settingsFromStorage);
        // Reads back the settings string the callback stored in shared preferences.
        JSONObject stored = new JSONObject(context.getSharedPreferences("UXCamPreferences", 0).getString("settings", null));
        assertEquals(2, stored.getJSONObject("data").getInt("videoQuality"));
        assertFalse(stored.getJSONObject("data").has("s3"));
        assertFalse(stored.getJSONObject("data").has("sessionId"));
    }

    @Test
    public void aFailedSettingsRequestClearsSyncingAndIsReported() {
        // Status 500 counts as a failed request.
        new SettingsCallback(manager).onResponse(new HttpResponse(500, "", "Server Error"));
        assertFalse(SdkState.getInstance().syncing);

        SdkState.getInstance().syncing = true;
        new SettingsCallback(manager).onFailure(new IOException("timeout"));
        assertFalse(SdkState.getInstance().syncing);
        // The last custom event on the shared tracker is expected to be this failure, with the
        // exception message as its reason.
        CustomEvent reported = (CustomEvent) SessionTracker.getInstance().customEvents.get(SessionTracker.getInstance().customEvents.size() - 1);
        assertEquals("verificationFailed", reported.name);
        assertEquals("timeout", reported.params.get("reason"));
    }

    @Test
    public void aVerifyResponseStoresTheSessionIdAndWritesTheSessionFile() throws Exception {
        File folder = context.getFilesDir();
        // The user id u1 names the file u1.usid in this folder.
        SessionInfo session = new SessionInfo(folder, "u1");
        String body = "{\"status\":true,\"data\":{\"sessionId\":\"S1\",\"s3\":{\"bucket\":\"sessions\"}}}";

        new VerifyCallback(manager, session).onResponse(new HttpResponse(200, body, null));

        assertEquals("S1", manager.sessionIds.get("u1"));
        File saved = new File(folder, "u1.usid");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("sessions", json.getJSONObject("s3").getString("bucket"));
        // A successful verify leaves syncing set.
        assertTrue(SdkState.getInstance().syncing);

        // a body without its data object is dropped
        new VerifyCallback(manager, new SessionInfo(folder, "u3")).onResponse(new HttpResponse(200, "{\"status\":true}", null));
        assertFalse(new File(folder, "u3.usid").exists());

        // Status 403 clears syncing and writes no file for u2.
        new VerifyCallback(manager, new SessionInfo(folder, "u2")).onResponse(new HttpResponse(403, "", "Forbidden"));
        assertFalse(SdkState.getInstance().syncing);
        assertFalse(new File(folder, "u2.usid").exists());
    }

    @Test
    public void theFiltersPickOrDeleteSessionFiles() throws Exception {
        File folder = new File(context.getFilesDir(), "sessions");
        folder.mkdirs();
        // A lowercase .usid, an uppercase .USID and an unrelated extension.
        for (String name : new String[]{"a.usid", "b.USID", "c.txt"})
            new File(folder, name).createNewFile();

        // The exact filter matches only the lowercase name, while the case-insensitive one matches
        // both.
        String[] exact = folder.list(new UsidFileFilter(manager));
        String[] anyCase = folder.list(new CaseInsensitiveUsidFilter(manager));
        // File.list gives no order, so the names are sorted before comparing.
        Arrays.sort(anyCase);
        assertArrayEquals(new String[]{"a.usid"}, exact);
        assertArrayEquals(new String[]{"a.usid", "b.USID"}, anyCase);

        // ValidFileFilter accepts c.txt and deletes it; a .usid file that does not exist is not
        // accepted.
        assertTrue(new ValidFileFilter(manager).accept(folder, "c.txt"));
        assertFalse(new File(folder, "c.txt").exists());
        assertFalse(new ValidFileFilter(manager).accept(folder, "missing.usid"));
    }
}
