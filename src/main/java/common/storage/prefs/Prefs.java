package common.storage.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.List;

/**
 * The app's one preferences helper, over the default SharedPreferences.
 */
public final class Prefs {

    public static void saveString(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void saveInt(String key, int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Stores the list as Gson JSON.
     */
    public static void saveList(List<?> list, String key, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * A key that was never saved reads as "", never null.
     */
    public static String getString(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
