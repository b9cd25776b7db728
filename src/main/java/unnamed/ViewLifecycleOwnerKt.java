package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class ViewLifecycleOwnerKt {
    public static final void setViewTreeLifecycleOwner(@NotNull View $this$viewTreeLifecycleOwner, @Nullable a11 lifecycleOwner) {
        Intrinsics.checkNotNullParameter($this$viewTreeLifecycleOwner, "<this>");
        // Stored as a view tag, so passing null clears the owner.
        $this$viewTreeLifecycleOwner.setTag(f02.view_tree_lifecycle_owner, lifecycleOwner);
    }
}
