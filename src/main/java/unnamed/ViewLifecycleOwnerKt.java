package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;

public final class ViewLifecycleOwnerKt {
    public static final void setViewTreeLifecycleOwner(@NotNull View $this$viewTreeLifecycleOwner, @Nullable LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter($this$viewTreeLifecycleOwner, "<this>");
        // Stored as a view tag, so passing null clears the owner.
        $this$viewTreeLifecycleOwner.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }
}
