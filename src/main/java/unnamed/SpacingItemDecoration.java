/*
 * Adds spacing around RecyclerView items in one of three modes chosen in getItemOffsets.
 * Horizontal with includeEdges gives every item but the first a leading gap, on the right in
 * right-to-left layouts and on the left otherwise. Horizontal alone pads both sides of each item.
 * Otherwise items get bottom spacing, and the first also gets top spacing when includeTopEdge is
 * set. includeEdges has no effect in the vertical mode.
 */
package unnamed;

import ae.velvolix.utils.EkarExtensionKt;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final boolean horizontal;
    public final boolean includeEdges;
    public final boolean includeTopEdge;
    public final int spacing;

    public SpacingItemDecoration(int spacing, boolean horizontal, boolean includeEdges, boolean includeTopEdge) {
        this.spacing = spacing;
        this.horizontal = horizontal;
        this.includeEdges = includeEdges;
        this.includeTopEdge = includeTopEdge;
    }

    public SpacingItemDecoration(int spacing, boolean horizontal, boolean includeEdges, boolean includeTopEdge, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 2, 4 and 8 reset horizontal, includeEdges and includeTopEdge to false; the
        // marker is ignored.
        this(spacing, (mask & 2) != 0 ? false : horizontal, (mask & 4) != 0 ? false : includeEdges, (mask & 8) != 0 ? false : includeTopEdge);
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The base call zeroes outRect, so every side not assigned below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        if (this.horizontal && this.includeEdges) {
            // With spacing 8, positions 0, 1 and 2 get leading gaps 0, 8 and 8, so space appears
            // only between items; a view without an adapter position reports -1 and also gets the
            // gap.
            int spacing2 = parent.getChildAdapterPosition(view) == 0 ? 0 : this.spacing;
            if (EkarExtensionKt.isRtl(parent)) {
                outRect.right = spacing2;
            } else {
                outRect.left = spacing2;
            }
        } else if (this.horizontal) {
            // Neighbours each contribute spacing, so with spacing 8 adjacent items sit 16 apart
            // while the outer ends get 8.
            outRect.right = this.spacing;
            outRect.left = this.spacing;
        } else {
            outRect.bottom = this.spacing;
            outRect.top = (parent.getChildAdapterPosition(view) == 0 && this.includeTopEdge) ? this.spacing : 0;
        }
    }
}
