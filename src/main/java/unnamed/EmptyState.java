/*
 * A UiState that carries only an active flag and never a failure; toString renders it as
 * Empty{Active} or Empty{New}.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyState implements UiState {
   public final boolean active;

   public EmptyState(boolean active) {
      this.active = active;
   }

   @Override
   public boolean isActive() {
      return this.active;
   }

   @Override
   @Nullable
   public ErrorInfo getFailure() {
      // Always null, because this state has no error attached.
      return null;
   }

   @Override
   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Empty{");
      String state;
      // Example: new EmptyState(false).toString() gives "Empty{New}", and true gives
      // "Empty{Active}".
      if (this.isActive()) {
         state = "Active";
      } else {
         state = "New";
      }

      builder.append(state);
      builder.append('}');
      return builder.toString();
   }
}
