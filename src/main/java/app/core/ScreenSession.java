package app.core;

import java.util.ArrayList;

import app.model.TimelineEvent;
import app.tracking.UiEvent;

/**
 * One visit of a screen: when it started and how long it lasted (seconds from the session's
 * start), its timeline, and the UI events the trackers recorded on it.
 */
public class ScreenSession {
    public String name;
    public float startTime;
    public float duration;
    public ArrayList<TimelineEvent> timeline = new ArrayList<>();
    public ArrayList<UiEvent> events = new ArrayList<>();

    public float getEndTime() {
        return startTime + duration;
    }
}
