/*
 * Records each view's visibility and on-screen center during transition capture and lets
 * subclasses read them back for propagation; missing data reads as GONE or a center of -1.
 */
package unnamed;

import android.view.View;
import androidx.transition.TransitionPropagation;
import androidx.transition.TransitionValues;

public abstract class VisibilityPropagation extends TransitionPropagation {
    /**
     * Keys under which captureValues stores data; getPropagationProperties returns this same
     * array.
     */
    public static final String[] VISIBILITY_PROPAGATION_VALUES = new String[]{"android:visibilityPropagation:visibility", "android:visibilityPropagation:center"};

    public int getViewVisibility(TransitionValues values) {
        if (values == null) {
            // Missing values or a missing key count as gone.
            return View.GONE;
        } else {
            Integer visibility = (Integer)values.values.get("android:visibilityPropagation:visibility");
            return visibility == null ? View.GONE : visibility;
        }
    }

    public int getViewCenterX(TransitionValues values) {
        return this.getPropagationCenter(values, 0);
    }

    public int getViewCenterY(TransitionValues values) {
        return this.getPropagationCenter(values, 1);
    }

    public static int getPropagationCenter(TransitionValues values, int index) {
        if (values == null) {
            return -1;
        } else {
            int[] center = (int[])values.values.get("android:visibilityPropagation:center");
            // Index 0 is x and 1 is y, as filled by captureValues.
            return center == null ? -1 : center[index];
        }
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Prefers a visibility already stored under the android:visibility:visibility key, falling
        // back to the view's current visibility.
        Integer visibility = (Integer)transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }

        transitionValues.values.put("android:visibilityPropagation:visibility", visibility);
        // Center is screen location plus rounded translation plus half the size: at x 100,
        // translationX 10.4 and width 51, center x is 100 + 10 + 25 = 135.
        int[] center = new int[2];
        view.getLocationOnScreen(center);
        center[0] += Math.round(view.getTranslationX());
        center[0] += view.getWidth() / 2;
        center[1] += Math.round(view.getTranslationY());
        center[1] += view.getHeight() / 2;
        transitionValues.values.put("android:visibilityPropagation:center", center);
    }

    @Override
    public String[] getPropagationProperties() {
        return VISIBILITY_PROPAGATION_VALUES;
    }
}
