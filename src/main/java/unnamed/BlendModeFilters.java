/*
 * Builds a ColorFilter that tints with color n in a given compat blend mode. It uses
 * BlendModeColorFilter on API 29 and later and PorterDuffColorFilter on older releases. Either
 * branch returns null when the mode has no platform equivalent.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.core.graphics.BlendModeCompat;

public class BlendModeFilters {
    public static ColorFilter createColorFilter(int n, BlendModeCompat blendModeCompat) {
        ColorFilter colorFilter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Object object = BlendModeUtils.IMPL.toBlendMode(blendModeCompat);
            // The mode arrives as Object and is cast only inside Api29, so BlendMode is named only
            // in code reached after the version check.
            colorFilter = object != null ? BlendModeFilters.Api29.createBlendModeColorFilter(n, object) : null;
        } else {
            PorterDuff.Mode mode = BlendModeUtils.toPorterDuffMode(blendModeCompat);
            colorFilter = mode != null ? new PorterDuffColorFilter(n, mode) : null;
        }
        return colorFilter;
    }

    public static class Api29 {
        public static ColorFilter createBlendModeColorFilter(int n, Object object) {
            return new BlendModeColorFilter(n, (BlendMode)object);
        }
    }
}
