/*
 * Robolectric tests of the session tracker. Screens started on it become screens JSON with their
 * actions and timings, and custom events become events JSON. Views instrumented by ViewTracker
 * record taps, list clicks, text focus and blur, seek bar changes and back navigation as labelled
 * events. Each test starts from a cleared tracker singleton with tracking enabled. The last test
 * checks that the lifecycle hook turns tracking off on resume and adds two dispatcher updates over
 * resume and stop.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.Config;
import app.gesture.SessionTracker;
import app.lifecycle.Dispatcher;
import app.lifecycle.LifecycleHook;
import app.model.CustomEvent;

@RunWith(RobolectricTestRunner.class)
public class SessionRecordingTest {
    Activity activity;

    @Before
    public void freshTracker() {
        // Nulling the singleton gives each test a fresh tracker; enabled is reset because the
        // lifecycle test turns it off.
        SessionTracker.instance = null;
        Config.enabled = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Formats each event as "label action" plus " value" when present, so the recorded events
     * compare as plain strings.
     */
    static List<String> actions(List<UiEvent> events) {
        List<String> actions = new ArrayList<>();
        for (UiEvent event : events)
            actions.add(event.label + " " + event.action + (event.value == null ? "" : " " + event.value));
        return actions;
    }

    @Test
    public void twoScreensGiveTheScreensJsonAndResetTheTracker() throws Exception {
        SessionTracker tracker = SessionTracker.getInstance();
        tracker.startScreen(activity, "Home");
        ViewTracker.trackBackNavigation();
        // The pause gives Editor a start time clearly after Home's, so its at is above zero.
        Thread.sleep(30);
        tracker.startScreen(activity, "Editor");
        assertEquals(2, tracker.getScreenNames().size());

        // Building the JSON also resets the tracker: the last two assertions expect a new instance
        // with no screens.
        JSONArray screens = tracker.buildScreensJson();

        assertEquals(2, screens.length());
        JSONObject home = screens.getJSONObject(0);
        JSONObject editor = screens.getJSONObject(1);
        assertEquals("Home", home.getString("an"));
        assertEquals("Editor", editor.getString("an"));
        // at is measured from the first screen, so Home is 0; Home's vt is expected to match
        // Editor's at within 0.002.
        assertEquals(0.0, home.getDouble("at"), 0);
        assertTrue(editor.getDouble("at") > 0);
        assertEquals(editor.getDouble("at"), home.getDouble("vt"), 0.002);
        // The back navigation was recorded while Home was current, so it belongs to Home and
        // Editor has no actions.
        assertEquals("Navigated back", home.getJSONArray("screenActions").getJSONObject(0).getString("n"));
        assertEquals(0, editor.getJSONArray("screenActions").length());
        assertNotSame(tracker, SessionTracker.getInstance());
        assertTrue(SessionTracker.getInstance().screens.isEmpty());
    }

    @Test
    public void customEventsGiveTheEventsJsonWithTheirParams() throws Exception {
        // A time of 1.23456 is expected back as 1.235 in the JSON.
        SessionTracker.getInstance().customEvents.add(new CustomEvent("saved", 1.23456f, Collections.singletonMap("format", "png")));
        SessionTracker.getInstance().customEvents.add(new CustomEvent("opened", 2f, null));

        JSONArray events = SessionTracker.getInstance().buildEventsJson();

        assertEquals(2, events.length());
        assertEquals("saved", events.getJSONObject(0).getString("name"));
        assertEquals(1.235, events.getJSONObject(0).getDouble("time"), 0.0001);
        assertEquals("png", events.getJSONObject(0).getJSONObject("params").getString("format"));
        // Null params leave out the params key entirely.
        assertFalse(events.getJSONObject(1).has("params"));
    }

    @Test
    public void anInstrumentedViewTreeRecordsTapsListClicksTypingAndSeeking() {
        LinearLayout root = new LinearLayout(activity);
        Button save = new Button(activity);
        save.setText("Save");
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        EditText name = new EditText(activity);
        SeekBar size = new SeekBar(activity);
        SeekBar opacity = new AppCompatSeekBar(activity);
        LinearLayout group = new LinearLayout(activity);
        group.addView(name);
        group.addView(size);
        group.addView(opacity);
        root.addView(save);
        root.addView(list);
        root.addView(group);
        activity.setContentView(root);

        // Instrumenting before the interactions reaches the nested group too, as the recorded text
        // field and seek bar events show.
        ViewTracker.instrumentViewTree(root);
        save.performClick();
        // Runs any work the click queued on the main looper before the next interaction.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).performItemClick(1);
        // One setText is expected to record both a focus and a blur event for the field.
        name.setText("Ann");
        size.setProgress(40);
        // Each seek bar records one event with its value, so setProgress alone records nothing
        // until tracking stops; the AppCompat seek bar is counted as the 2nd seekbar.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        opacity.setProgress(7);
        shadowOf(opacity).getOnSeekBarChangeListener().onStopTrackingTouch(opacity);
        ViewTracker.trackBackNavigation();

        // No screen was started in this test, yet the events are expected on screens.get(0).
        List<UiEvent> events = ((app.core.ScreenSession) SessionTracker.getInstance().screens.get(0)).events;
        assertEquals(Arrays.asList("Save tapped", "1st ListItem clicked", "1st Textfield focus", "1st Textfield blur",
                "1st seekbar changed value is 40", "2nd seekbar changed value is 7", "Navigated back tapped back"), actions(events));
    }

    @Test
    public void viewsInstrumentedAgainRecordOnTheNewestScreen() {
        LinearLayout root = new LinearLayout(activity);
        EditText name = new EditText(activity);
        SeekBar size = new SeekBar(activity);
        root.addView(name);
        root.addView(size);
        SessionTracker.getInstance().startScreen(activity, "Home");
        ViewTracker.instrumentViewTree(root);
        SessionTracker.getInstance().startScreen(activity, "Editor");
        // Instrumenting the same views again moves their events to the newest screen, Editor at
        // index 1, and each event is recorded once.
        ViewTracker.instrumentViewTree(root);

        name.setText("Ann");
        // Stopping a touch without any setProgress records the value 0.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);

        List<UiEvent> editor = ((app.core.ScreenSession) SessionTracker.getInstance().screens.get(1)).events;
        assertEquals(Arrays.asList("1st Textfield focus", "1st Textfield blur", "1st seekbar changed value is 0"), actions(editor));
    }

    @Test
    public void theLifecycleHookTurnsTrackingOffOnResumeAndUpdatesTheDispatcher() {
        LifecycleHook hook = new LifecycleHook(new Dispatcher(), activity);
        // Dispatcher.updates is static, so the count is compared against its value before the hook
        // runs.
        int updates = Dispatcher.updates;
        hook.onResume();
        assertFalse(Config.enabled);
        hook.onStop();
        // Resume and stop together add exactly two updates.
        assertEquals(updates + 2, Dispatcher.updates);
    }
}
