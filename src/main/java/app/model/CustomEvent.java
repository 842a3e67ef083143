package app.model;

import java.util.Map;

/**
 * A named event with its parameters, at a time in seconds from the session's start.
 */
public class CustomEvent {
    public String name;
    public float time;
    public Map<String, ?> params;

    public CustomEvent(String name, float time, Map<String, ?> params) {
        this.name = name;
        this.time = time;
        this.params = params;
    }
}
