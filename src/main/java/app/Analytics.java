package app;

import java.util.Calendar;

/**
 * The session-recording library's clock: screen and event times count from its start.
 */
public final class Analytics {
    private static final Calendar START_TIME = Calendar.getInstance();

    public static Calendar getStartTime() {
        return START_TIME;
    }
}
