package unnamed;

import android.os.Build;
import android.view.View;

public class TooltipCompat {
    /**
     * Set the tooltip text for the view.
     *
     * @param view    view to set the tooltip text
     * @param tooltip tooltip text
     */
    public static void setTooltip(View view, CharSequence tooltip) {
        // setTooltipText exists from API 26 (O). Older versions use appcompat's TooltipCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.applyTooltip(view, tooltip);
        } else {
            androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltip);
        }
    }

    /**
     * Separate class, so the API 26 call is only reached on API 26 and above.
     */
    public static class Api26Impl {
        public static void applyTooltip(View view, CharSequence tooltip) {
            view.setTooltipText(tooltip);
        }
    }
}
