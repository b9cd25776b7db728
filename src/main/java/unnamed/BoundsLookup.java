package unnamed;

import android.graphics.RectF;
import android.view.View;

/** Where an element found on screen is, in window pixels. */
public class BoundsLookup {
    public final View view;

    public BoundsLookup(View view) {
        this.view = view;
    }

    /** The element's rectangle moved by the offsets (dp). */
    public RectF rectFor(Integer offsetX, Integer offsetY) {
        RectF rect = UiUtils.getViewRectInWindow(view);
        rect.offset(UiUtils.dpToPx(offsetX == null ? 0 : offsetX), UiUtils.dpToPx(offsetY == null ? 0 : offsetY));
        return rect;
    }
}
