/*
 * Static helper that sets a view's background drawable; passing null removes the current
 * background.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBackgrounds {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
