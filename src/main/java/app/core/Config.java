package app.core;

/**
 * Whether the trackers record UI events.
 */
public final class Config {
    public static boolean enabled = true;
}
