package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewTreeOwnerKt {
    /**
     * Stores the given view model store owner as a tag on this view.
     */
    public static final void setViewModelStoreOwner(@NotNull View view, @Nullable ViewModelStoreOwner viewModelStoreOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The owner is stored under the view_tree_view_model_store_owner id. Passing null replaces
        // any earlier owner with null.
        view.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
    }
}
