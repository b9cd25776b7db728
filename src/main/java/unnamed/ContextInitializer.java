/*
 * Contract for an object that is initialized with an Android Context.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ContextInitializer {
   void initialize(@NotNull Context context);
}
