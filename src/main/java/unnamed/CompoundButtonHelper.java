/*
 * Sets a compound button's checked state only when it differs from the current one, skipping a
 * redundant setChecked call.
 */
package unnamed;

import android.widget.CompoundButton;

public class CompoundButtonHelper {

    public static void setCheckedSafely(CompoundButton switch_, boolean isChecked) {
        if (switch_.isChecked() != isChecked) {
            switch_.setChecked(isChecked);
        }
    }
}
