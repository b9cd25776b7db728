/*
 * Binds optional data to a non-null view for a given list position.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewBinder {

    void bind(@NotNull View view, @Nullable Object data, int position);
}
