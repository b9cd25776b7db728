/*
 * Implements every activity lifecycle callback as a no-op, so a subclass can override only the
 * events it needs and still register with the Application without writing the rest.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EmptyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
   /**
    * Each method ignores its arguments, including a null saved state bundle.
    */
   @Override
   public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
   }

   @Override
   public void onActivityDestroyed(@NotNull Activity activity) {
   }

   @Override
   public void onActivityPaused(@NotNull Activity activity) {
   }

   @Override
   public void onActivityResumed(@NotNull Activity activity) {
   }

   @Override
   public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
   }

   @Override
   public void onActivityStarted(@NotNull Activity activity) {
   }

   @Override
   public void onActivityStopped(@NotNull Activity activity) {
   }
}
