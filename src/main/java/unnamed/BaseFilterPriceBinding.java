package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;

/**
 * Binding of filter_item_sharing_slider: a filter title, the selected price text, a range slider
 * and the min/max labels below it. No variables.
 */
public abstract class BaseFilterPriceBinding extends ViewDataBinding {
    @NonNull
    public final TextView filterProgressPrice;
    @NonNull
    public final TextView filterTypeName;
    @NonNull
    public final LinearLayout llSeekbarLabels;
    @NonNull
    public final RangeSlider priceRange;
    @NonNull
    public final TextView tvLabelSeekMax;
    @NonNull
    public final TextView tvLabelSeekMin;

    protected BaseFilterPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount,
            TextView filterProgressPrice, TextView filterTypeName, LinearLayout llSeekbarLabels, RangeSlider priceRange,
            TextView tvLabelSeekMax, TextView tvLabelSeekMin) {
        super(bindingComponent, root, localFieldCount);
        this.filterProgressPrice = filterProgressPrice;
        this.filterTypeName = filterTypeName;
        this.llSeekbarLabels = llSeekbarLabels;
        this.priceRange = priceRange;
        this.tvLabelSeekMax = tvLabelSeekMax;
        this.tvLabelSeekMin = tvLabelSeekMin;
    }
}
