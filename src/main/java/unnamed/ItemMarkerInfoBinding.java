package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_marker_info: a map marker with a tag, a price with its unit, and the polygon
 * pointer below. No variables.
 */
public abstract class ItemMarkerInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivPolygon;
    @NonNull
    public final LinearLayout llMarker;
    @NonNull
    public final LinearLayout llMarkerInfo;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvUnit;

    protected ItemMarkerInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount,
            AppCompatImageView ivPolygon, LinearLayout llMarker, LinearLayout llMarkerInfo, TextView tvPrice,
            TextView tvTag, TextView tvUnit) {
        super(bindingComponent, root, localFieldCount);
        this.ivPolygon = ivPolygon;
        this.llMarker = llMarker;
        this.llMarkerInfo = llMarkerInfo;
        this.tvPrice = tvPrice;
        this.tvTag = tvTag;
        this.tvUnit = tvUnit;
    }
}
