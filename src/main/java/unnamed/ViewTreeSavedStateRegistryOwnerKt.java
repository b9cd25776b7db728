/*
 * Attaches a saved-state registry owner to a view by storing it as a view tag under the
 * saved-state library's id, where lookups through the view tree can find it. Passing null clears
 * it.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ViewTreeSavedStateRegistryOwnerKt {

  public static final void setViewTreeSavedStateRegistryOwner(@NotNull View _this, @Nullable SavedStateRegistryOwner savedStateRegistryOwner) {
    Intrinsics.checkNotNullParameter(_this, "<this>");
    _this.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
  }
}
