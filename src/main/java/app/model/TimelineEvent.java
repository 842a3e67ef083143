package app.model;

import java.util.ArrayList;

/**
 * An entry of a screen's timeline, with the entries nested under it.
 */
public class TimelineEvent {
    public String label;
    public String value;
    public int type;
    /** Seconds from the session's start. */
    public float time;
    public float duration;
    public boolean visible;
    public ArrayList<TimelineEvent> children = new ArrayList<>();

    public float getDuration() {
        return duration;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public ArrayList<TimelineEvent> getChildren() {
        return children;
    }
}
