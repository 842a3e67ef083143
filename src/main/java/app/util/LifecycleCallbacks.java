package app.util;

/**
 * The app going to the foreground and leaving it.
 */
public interface LifecycleCallbacks {
    void onResume();

    void onStop();
}
