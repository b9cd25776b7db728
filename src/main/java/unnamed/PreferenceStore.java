package unnamed;

import android.content.Context;

/** The SDK's small values kept on the device, as text. */
public class PreferenceStore {
    public static String read(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("plotline", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void write(Context context, String key, String value) {
        context.getSharedPreferences("plotline", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
