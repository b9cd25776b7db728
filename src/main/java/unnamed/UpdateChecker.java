/*
 * Fetches and activates remote config, then tells the listener when an update is called for.
 * checkForUpdate starts the fetch and returns at once; the completion handler reads the config
 * only after a successful fetch. Exceptions thrown while starting the fetch are printed, not
 * rethrown, so a failure there means the listener is never called.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateChecker {
   @NotNull
   public final UpdateChecker.UpdateNeededListener listener;

   public interface UpdateNeededListener {
      void onUpdateNeeded(boolean optional, @Nullable String message);
   }

   public UpdateChecker(@NotNull UpdateChecker.UpdateNeededListener onUpdateNeededListener) {
      this.listener = onUpdateNeededListener;
   }

   public final void checkForUpdate() {
      try {
         final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
         Task<Boolean> fetchTask = remoteConfig.fetchAndActivate();
         fetchTask.addOnCompleteListener(task -> onFetchComplete(remoteConfig, this, task));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   // Notifies the listener when the remote config names a build newer than this one
   public static final void onFetchComplete(FirebaseRemoteConfig remoteConfig, UpdateChecker checker, Task task) {
      // Nothing is reported when the fetch fails or the configured value is 445 or lower; 446
      // notifies, 445 does not.
      if (task.isSuccessful() && remoteConfig.getLong("force_update_current_build") > 445) {
         UpdateChecker.UpdateNeededListener listener = checker.listener;
         // getBoolean returns false for a missing key, so without force_update_required the update
         // is reported as optional.
         boolean optional = !remoteConfig.getBoolean("force_update_required");
         String message = remoteConfig.getString("force_update_message");
         listener.onUpdateNeeded(optional, message);
      }

   }
}
