package app.util;

import android.app.Activity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import app.Analytics;

/**
 * Small helpers of the session-recording library: times, ordinal names, the current activity and
 * file removal.
 */
public final class FileUtil {

    /** Seconds from start to now. */
    public static float toSeconds(Calendar start, Calendar now) {
        return (now.getTimeInMillis() - start.getTimeInMillis()) / 1000f;
    }

    /** Seconds since the session started. */
    public static float timestamp() {
        return toSeconds(Analytics.getStartTime(), Calendar.getInstance());
    }

    /** 1 gives "1st", 2 "2nd", 3 "3rd", 4 "4th", 11 "11th", 22 "22nd". */
    public static String ordinalName(int number) {
        int lastTwo = number % 100;
        String suffix = lastTwo >= 11 && lastTwo <= 13 ? "th"
                : number % 10 == 1 ? "st" : number % 10 == 2 ? "nd" : number % 10 == 3 ? "rd" : "th";
        return number + suffix;
    }

    /** The resumed activity, read from the app's ActivityThread; null when there is none. */
    public static Object getCurrentActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean delete(File file) {
        return file.delete();
    }
}
