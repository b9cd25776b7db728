/*
 * Easing contract: maps an input value through getInterpolation, and reports a factor and whether
 * it repeats.
 */
package unnamed;

public interface MotionEasing {

    boolean isRepeating();

    float getInterpolation(float value);

    float getFactor();

}
