package unnamed;

import android.graphics.Color;

/** Colours as the server writes them ("#RRGGBB", "#AARRGGBB"). */
public class ColorResolver {
    public static boolean isValidColor(String color) {
        if (color == null || color.isEmpty()) return false;
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
