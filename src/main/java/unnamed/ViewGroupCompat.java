/*
 * Gives code on any API level one way to ask a ViewGroup for child drawing order and to suppress
 * layout. From Q on, it calls the public methods through Api29. Below Q, getChildDrawingOrder uses
 * a reflected hidden two-argument method, found once and cached in static fields. suppressLayout
 * tries the direct call and stops trying after the first NoSuchMethodError. Both fall back
 * quietly: drawing order returns the position unchanged, and layout suppression becomes a no-op.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewGroupCompat {
    public static boolean sReflectionChecked;
    public static Method sChildDrawingOrderMethod;

    public static int getChildDrawingOrder(ViewGroup viewGroup, int drawingPosition) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Api29.getChildDrawingOrder(viewGroup, drawingPosition);
        } else {
            // Below API 29 the two-argument method is not public, so it is looked up once via reflection.
            if (!sReflectionChecked) {
                try {
                    Class<ViewGroup> viewGroupClass = ViewGroup.class;
                    sChildDrawingOrderMethod = viewGroupClass.getDeclaredMethod(
                            "getChildDrawingOrder", new Class[]{Integer.TYPE, Integer.TYPE});
                    sChildDrawingOrderMethod.setAccessible(true);
                } catch (NoSuchMethodException ignored) {
                }
                // Set even when the lookup failed, so later calls skip straight to the fallback.
                sReflectionChecked = true;
            }
            if (sChildDrawingOrderMethod != null) {
                try {
                    // The hidden method takes the child count first, then the drawing position.
                    return (int) sChildDrawingOrderMethod.invoke(viewGroup,
                            viewGroup.getChildCount(), drawingPosition);
                } catch (IllegalAccessException | InvocationTargetException ignored) {
                }
            }
            // Identity order when the method is missing or the call fails, e.g. position 2 maps to
            // child 2.
            return drawingPosition;
        }
    }

    public static boolean sSuppressLayoutSupported = true;

    @SuppressLint("NewApi")
    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (sSuppressLayoutSupported) {
            try {
                Api29.suppressLayout(viewGroup, suppress);
            } catch (NoSuchMethodError e) {
                // Remembers the failure so later calls skip the attempt; layout is then never
                // suppressed in this process.
                sSuppressLayoutSupported = false;
            }
        }

    }

    public static class Api29 {
        public static int getChildDrawingOrder(ViewGroup viewGroup, int i) {
            return viewGroup.getChildDrawingOrder(i);
        }

        public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
            viewGroup.suppressLayout(suppress);
        }
    }

    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        // On Q and later, the call is made directly, bypassing the flag and the error handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Api29.suppressLayout(viewGroup, suppress);
        } else {
            suppressLayout(viewGroup, suppress);
        }
    }
}
