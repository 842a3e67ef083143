/*
 * Records which screens a user visits and serializes them, together with custom events, into JSON
 * arrays. One shared instance, created lazily, holds the list of screen sessions and the list of
 * custom events. startScreen appends or reuses a screen session, closes the previous one's
 * duration and points the gesture listener at the active screen. buildScreensJson shifts timeline
 * times by the static timeOffset, emits one object per screen and then calls reset, which installs
 * a fresh instance that keeps the custom events list.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import app.Analytics;
import app.model.CustomEvent;
import app.core.ScreenSession;
import app.model.TimelineEvent;
import app.screen.ScreenName;
import app.session.debug.DebugLog;
import app.util.FileUtil;
import app.tracking.UiEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionTracker {
    public static String logTag = Analytics.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile SessionTracker instance = null;
    public static int sessionCount = 0;
    public ArrayList customEvents;
    public static int eventCount = 0;

    public TouchListener gestureListener;
    public ArrayList screens;
    /**
     * Seconds subtracted from timeline event times while buildScreensJson serializes; it is set
     * back to 0 once the screens have been written.
     */
    public static float timeOffset = 0;

    public SessionTracker() {
        customEvents = new ArrayList();
        screens = new ArrayList();
    }


    /**
     * Double-checked locking on the Analytics class monitor: the lock is taken only while no
     * instance exists yet, and the second null check stops two threads from each creating one.
     */
    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void startScreen(Context context, String name) {
        // Reuses the singleton's listener when one exists, so gesture state carries across
        // screens.
        if (SessionTracker.getInstance().gestureListener == null) {
            gestureListener = new TouchListener();
        } else {
            gestureListener = SessionTracker.getInstance().gestureListener;
        }

        GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setOnDoubleTapListener(gestureListener);
        new ScaleGestureDetector(context, gestureListener);

        ScreenSession screen;
        // A null or empty name falls back to the simple class name of the current activity.
        if (name == null || name.isEmpty()) {
            name = ((Activity) FileUtil.getCurrentActivity()).getClass().getSimpleName();
        }
        // A name matching the last screen, ignoring case, reuses that session instead of adding
        // one, so "Home" followed by "home" yields a single entry.
        if (!screens.isEmpty() && name.equalsIgnoreCase(((ScreenSession) screens.get(screens.size() - 1)).name)) {
            screen = (ScreenSession) screens.get(screens.size() - 1);
        } else {
            screen = new ScreenSession();
            screen.name = name;

            // Seconds elapsed since the analytics start time.
            float startTime = (FileUtil.toSeconds(Analytics.getStartTime(), Calendar.getInstance()));

            // The first screen of a session always starts at 0.
            if (screens.isEmpty()) {
                startTime = 0;
            }
            screen.startTime = startTime;

            // Closes the previous screen: a screen started at 2.0 followed by one starting at 5.5
            // gets a duration of 3.5.
            if (SessionTracker.getInstance().screens.size() > 0) {
                ScreenSession endScreen = SessionTracker.getInstance().gestureListener.currentScreen;
                endScreen.duration = (startTime - endScreen.startTime);
            }

            screens.add(screen);
        }
        String screenName = screen.name;
        ScreenSession currentScreen = screen;
        // Later gestures are attributed to this screen through the listener's currentScreen.
        gestureListener.currentScreen = currentScreen;
    }


    /**
     * Replaces the singleton with a new instance that takes over this object's custom events list,
     * and drops this object's screens list.
     */
    public final void reset() {
        ArrayList currentEvents = customEvents;
        if (currentEvents == null) {
            currentEvents = null;
        }

        instance = new SessionTracker();
        SessionTracker.getInstance().customEvents = currentEvents;
        screens = null;

    }


    /**
     * Returns null when no screens were recorded; otherwise each object holds screenActions, cor,
     * at, vt and an. reset runs in both cases, so recorded screens are consumed by one call.
     */
    public final JSONArray buildScreensJson() {
        JSONArray screens = null;
        if (!this.screens.isEmpty()) {
            Iterator screensIterator = this.screens.iterator();

            screens = new JSONArray();
            try {
                boolean isFirstScreen = true;
                while (screensIterator.hasNext()) {

                    JSONObject screen = new JSONObject();
                    ScreenSession currentScreen = (ScreenSession) screensIterator.next();


                    Iterator timelineEventList = currentScreen.timeline.iterator();

                    JSONArray startTime = new JSONArray();
                    // If the first screen ends before the offset, for example an end of 1.2
                    // against an offset of 3, the offset is dropped to 0 for the whole pass.
                    if (isFirstScreen && currentScreen.getEndTime() - timeOffset < 0) {
                        timeOffset = 0;
                    }

                    JSONObject time = new JSONObject();

                    // Locale.ENGLISH keeps '.' as the decimal separator so Float.valueOf can parse
                    // the text; 1.23456 becomes 1.235.
                    time.put("va", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", currentScreen.startTime)));
                    startTime.put(time);

                    JSONArray corEvents = new JSONArray();
                    JSONArray actionEvents = new JSONArray();

                    TimelineEvent tempEvent = null;

                    while (timelineEventList.hasNext()) {
                        TimelineEvent tlEvent = (TimelineEvent) timelineEventList.next();
                        JSONArray corEvent = new JSONArray();

                        // Each cor entry is ordered as label, value, duration, type, visibility
                        // flag (1 or 0), time, then the children array.
                        corEvent.put(tlEvent.label);
                        corEvent.put(tlEvent.value);
                        corEvent.put(tlEvent.getDuration());
                        corEvent.put(tlEvent.type);
                        corEvent.put(tlEvent.isVisible() ? 1 : 0);

                        // A negative offset is treated as 0.
                        float cor = timeOffset >= 0 ? timeOffset : 0;
                        // Times are changed on the event objects themselves, so the shift is kept
                        // after serialization.
                        tlEvent.setTime(tlEvent.time - cor);
                        Iterator childIterator = tlEvent.children.iterator();
                        while (childIterator.hasNext()) {
                            TimelineEvent child = (TimelineEvent) childIterator.next();
                            child.setTime(child.time - cor);
                        }

                        // A negative shifted time is written as 0.
                        corEvent.put(Float.valueOf(String.format(Locale.ENGLISH, "%.3f", tlEvent.time >= 0 ? tlEvent.time : 0)));
                        if (tempEvent != null && tempEvent.time <= tlEvent.time) {
                            new StringBuilder("No TIMELINE ERROR. ").append(tempEvent.time).append("<=").append(tlEvent.time);
                        }
                        tempEvent = tlEvent;

                        // Each child is written as type, time, label, value, using the time
                        // already shifted above.
                        JSONArray corEventChildren = new JSONArray();
                        Iterator eventChildrenIto = tlEvent.getChildren().iterator();
                        while (eventChildrenIto.hasNext()) {
                            TimelineEvent childEvent = (TimelineEvent) eventChildrenIto.next();
                            JSONArray eventChildEvent = new JSONArray();

                            eventChildEvent.put(childEvent.type);
                            eventChildEvent.put(Float.valueOf(String.format(Locale.ENGLISH, "%.3f", childEvent.time)));
                            eventChildEvent.put(childEvent.label);
                            eventChildEvent.put(childEvent.value);

                            corEventChildren.put(eventChildEvent);
                        }
                        // events without a positive time are only kept for type 10
                        if (tlEvent.time > 0 || tlEvent.type == 10) {
                            corEvent.put(corEventChildren);
                            corEvents.put(corEvent);
                        }
                    }

                  Iterator actionIterator = currentScreen.events.iterator();
                  while (actionIterator.hasNext()) {
                    UiEvent uiEvent = (UiEvent) actionIterator.next();
                    actionEvents.put(uiEvent.toJson());
                  }

                    screen.put("screenActions", actionEvents);
                    screen.put("cor", corEvents);
                    // Start relative to the offset, clamped at 0: a start of 4.0 with an offset of
                    // 1.5 gives 2.5.
                    float timeOffset = currentScreen.startTime - SessionTracker.timeOffset;
                    screen.put("at", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", timeOffset >= 0 ? timeOffset : 0)));
                    // The first screen's end moves back by the offset and the last screen's end
                    // moves forward by it; with an end of 10 and an offset of 2 this gives 8 and
                    // 12, and a single screen keeps 10.
                    float endTime = currentScreen.getEndTime();
                    if (isFirstScreen) {
                        endTime -= SessionTracker.timeOffset;
                    }
                    if (!screensIterator.hasNext()) {
                        endTime += SessionTracker.timeOffset;
                    }

                    if(isFirstScreen){
                    	isFirstScreen = false;
                    }
                    
                    screen.put("vt", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", endTime)));
                    screen.put("an", currentScreen.name);

                    screens.put(screen);
                }
            } catch (JSONException jEx) {
                // A JSON failure ends the loop; the screens already added are still returned.
                DebugLog.log(logTag);
                jEx.getMessage();
            }

            timeOffset = 0;
        }
        
        reset();
        return screens;
    }

    /**
     * Writes each custom event as name, time rounded to three decimals, and params when its map is
     * non-null. A JSON failure ends the loop and returns the events written so far.
     */
    public final JSONArray buildEventsJson() {
      Iterator localItr = this.customEvents.iterator();
      JSONArray localJSONArray = new JSONArray();
      try
      {
        while (localItr.hasNext())
        {
          JSONObject localJSONObject = new JSONObject();
          CustomEvent localCustomEvent = (CustomEvent)localItr.next();
          localJSONObject.put("name", localCustomEvent.name);
          localJSONObject.put("time", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", new Object[] { Float.valueOf(localCustomEvent.time) })));
          Map localMap = localCustomEvent.params;
          if (localMap != null)
          {
            JSONObject localJSONObject2 = new JSONObject(localMap);
            localJSONObject.put("params", localJSONObject2);
          }
          localJSONArray.put(localJSONObject);
        }
      }
      catch (JSONException localJSONException)
      {
        Object[] arrayOfObject = new Object[1];
        String str = localJSONException.getMessage();
        arrayOfObject[0] = str;
        DebugLog.logStack();
      }
      return localJSONArray;
    }
    /**
     * Collects the names of all recorded screens; whether repeated names collapse depends on
     * ScreenName's equality.
     */
    public final Set getScreenNames()
    {
      HashSet localHashSet = new HashSet();
      Iterator localIterator = this.screens.iterator();
      for (;;)
      {
        if (!localIterator.hasNext()) {
          return localHashSet;
        }
        String str = ((ScreenSession)localIterator.next()).name;
        localHashSet.add(new ScreenName(str));
      }
    }
}
