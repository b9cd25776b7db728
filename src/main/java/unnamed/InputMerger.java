/*
 * Base type for merging several WorkManager Data inputs into one Data. fromClassName creates a
 * subclass reflectively from its name.
 */
package unnamed;

import androidx.work.Data;

import java.util.List;
import androidx.work.Logger;

public abstract class InputMerger {
    public static final String TAG = Logger.tagWithPrefix("InputMerger");

    /**
     * The class needs a public no-argument constructor. Any failure is logged and null is
     * returned, so callers must check for null. Failures include an unknown class, a class that is
     * not an InputMerger, or a constructor that throws.
     */
    public static InputMerger fromClassName(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            return (InputMerger) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Logger.get().error(TAG, "Trouble instantiating + " + className, e);
        }
        return null;
    }

    /**
     * Merges the given inputs into a single {@link Data}.
     */
    public abstract Data merge(List<Data> inputs);
}
