package unnamed;

import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.Collections;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Helper for accessing features in {@link VelocityTracker}.
 *
 */
public final class VelocityTrackerCompat {
    /**
     * Weak keys: a tracker's fallback state is dropped once the tracker is collected.
     */
    public static Map<VelocityTracker, FallbackVelocityTracker> trackers =
      Collections.synchronizedMap(new WeakHashMap<VelocityTracker, FallbackVelocityTracker>());

    /**
     * Add a user's movement to the tracker. Rotary encoder events are also fed to a
     * fallback tracker below Android U.
     *
     * @param ev The MotionEvent you received and would like to track.
     */
    @SuppressWarnings("JavadocReference")
    public static void addMovement(VelocityTracker velocityTracker, MotionEvent ev) {
        velocityTracker.addMovement(ev);
        // SDK 34 tracks extra axes natively, so no fallback state is created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // No needs for the sneaky trackers reference if the SDK version is Android U or
            // above, because we support multi-axis natively
            return;
        }
        // Only rotary encoder events get fallback state; trackers never fed one have no entry.
        if (ev.getSource() == InputDevice.SOURCE_ROTARY_ENCODER) {
            // The fallback is created on this tracker's first rotary event.
            if (!trackers.containsKey(velocityTracker)) {
                trackers.put(velocityTracker, new FallbackVelocityTracker());
            }
            trackers.get(velocityTracker).addMovement(ev);
        }
    }

    /**
     * Equivalent to invoking {@link #computeCurrentVelocityWithMax(VelocityTracker, int, float)}
     * with a maximum velocity of Float.MAX_VALUE.
     */
    @SuppressWarnings("JavadocReference")
    public static void computeCurrentVelocity(VelocityTracker velocityTracker, int units) {
        computeCurrentVelocityWithMax(velocityTracker,units,Float.MAX_VALUE);
    }

    /**
     * Compute the current velocity based on the points that have been
     * collected. You can then retrieve the velocity with
     * {@link #getVelocity(VelocityTracker, int)}.
     *
     * @param units        The units you would like the velocity in.  A value of 1
     *                     provides pixels per millisecond, 1000 provides pixels per
     *                     second, etc.
     * @param maxVelocity  The maximum velocity that can be computed by this method.
     *                     This value must be declared in the same unit as the units parameter. This value
     *                     must be positive.
     */
    @SuppressWarnings("JavadocReference")
    public static void computeCurrentVelocityWithMax(VelocityTracker velocityTracker, int units,
                                                     float maxVelocity) {
        velocityTracker.computeCurrentVelocity(units, maxVelocity);
        // The fallback gets the same units and cap, so both report velocities in the same unit.
        FallbackVelocityTracker state = getTrackerState(velocityTracker);
        if (state != null) {
            state.computeCurrentVelocity(units, maxVelocity);
        }
    }

    /**
     * Return the last computed velocity for the given axis based on the points
     * that have been collected.
     *
     * @param axis The {@link MotionEvent} axis for which the velocity should
     * be returned.
     *
     * @return The previously computed velocity for the given axis, or 0 if unknown.
     */
    @SuppressWarnings("JavadocReference")
    public static float getVelocity(VelocityTracker velocityTracker, int axis) {
        // On SDK 34 and above every axis, X and Y included, goes to the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return AxisVelocityApi.getAxisVelocity(velocityTracker, axis);
        }

        // Below SDK 34, X and Y come from the native tracker; any other axis needs fallback state,
        // else 0, e.g. a tracker that saw no rotary events.
        if (axis == MotionEvent.AXIS_X) {
            return velocityTracker.getXVelocity();
        } else if (axis == MotionEvent.AXIS_Y) {
            return velocityTracker.getYVelocity();
        } else {
            FallbackVelocityTracker state = getTrackerState(velocityTracker);
            return state != null ? state.getAxisVelocity(axis) : 0;
        }
    }

    public static FallbackVelocityTracker getTrackerState(VelocityTracker velocityTracker) {
        return trackers.get(velocityTracker);
    }

    /**
     * These wrap VelocityTracker methods from SDK 34; call them only when SDK_INT is at least 34,
     * as getVelocity does.
     */
    public static class AxisVelocityApi {
        public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.getAxisVelocity(axis);
        }

        public static float getAxisVelocityWithPointer(VelocityTracker velocityTracker, int axis,
                                                int pointerIndex) {
            return velocityTracker.getAxisVelocity(axis, pointerIndex);
        }

        public static boolean isAxisSupported(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.isAxisSupported(axis);
        }
    }
}
