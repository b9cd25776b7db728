/*
 * Static wrapper around one private SharedPreferences file. Its typed getters supply fixed
 * defaults, and putValue picks the put method from the value's runtime type. init must run first,
 * because every method reads the static prefs field and throws NullPointerException while it is
 * null. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs
{
    public static SharedPreferences prefs;

    public static void init(Application app)
    {
        prefs = app.getSharedPreferences("ekar_preference", Context.MODE_PRIVATE);
    }

    public static void remove(String key)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public static Boolean getBooleanOrFalse(String key)
    {
        return prefs.getBoolean(key, false);
    }

    public static Boolean getBoolean(String key, boolean defaultValue)
    {
        return prefs.getBoolean(key, defaultValue);
    }

    public static Integer getIntOrMinusOne(String key)
    {
        // A default of -1 tells a missing key from a stored 0, unless -1 itself was stored.
        return prefs.getInt(key, -1);
    }

    public static Integer getIntOrZero(String key)
    {
        return prefs.getInt(key, 0);
    }
    public static Long getLong(String key)
    {
        // A missing key reads as 0L; a key that holds a different type throws ClassCastException.
        return prefs.getLong(key, 0);
    }

    public static String getString(String key)
    {
        return prefs.getString(key, "");
    }

    public static void putValue(String key, Object value)
    {
        try
        {
            SharedPreferences.Editor editor = prefs.edit();

            // Each boxed type matches one branch. Other types, such as Double, fall to the else
            // branch and are saved as toString text, so 2.5 is stored as "2.5" and must be read
            // back with getString.
            if (value instanceof Boolean) {
                editor.putBoolean(key, ((boolean) value));
            }
            else if (value instanceof String) {
                editor.putString(key, String.valueOf(value));
            }
            else if (value instanceof Integer) {
                editor.putInt(key, ((int) value));
            }
            else if (value instanceof Long) {
                editor.putLong(key, ((long) value));
            }
            else if (value instanceof Float) {
                editor.putFloat(key, ((float) value));
            }
            else {
                editor.putString(key, value.toString());
            }

            editor.apply();
        }
        catch (Exception e) {
            // A null value reaches value.toString() and throws. That error and any editor failure
            // are logged, not rethrown, so the write is skipped.
            Timber.error(e);
        }

    }
    public static void storeValue(String key, Object value) {

        // Logs the key and the value before writing them.
        Timber.debug("storing to prefs: %s = %s", key, value);
        putValue(key, value);
    }
}
