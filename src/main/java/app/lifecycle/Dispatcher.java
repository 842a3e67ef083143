package app.lifecycle;

/**
 * Counts the lifecycle changes that reached the library, so recording can follow them.
 */
public final class Dispatcher {
    public static int updates;

    public static void update() {
        updates++;
    }
}
