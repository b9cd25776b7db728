package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;

/**
 * Binding of trip_view_price_filter (the price range filter of the trips list); its
 * implementation is FilterPriceBinding, which DataBinderMapperImpl creates for this layout.
 * No variables.
 */
public abstract class FilterPriceBindingBase extends ViewDataBinding {
    public final Button btnApply;
    public final Button btnReset;
    public final TextView filterProgressPrice;
    public final TextView filterTypeName;
    public final LinearLayout llSeekbarLabels;
    public final RangeSlider priceRange;
    public final TextView tvLabelSeekMax;
    public final TextView tvLabelSeekMin;

    protected FilterPriceBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button btnApply, Button btnReset, TextView filterProgressPrice, TextView filterTypeName,
            LinearLayout llSeekbarLabels, RangeSlider priceRange, TextView tvLabelSeekMax, TextView tvLabelSeekMin) {
        super(bindingComponent, root, localFieldCount);
        this.btnApply = btnApply;
        this.btnReset = btnReset;
        this.filterProgressPrice = filterProgressPrice;
        this.filterTypeName = filterTypeName;
        this.llSeekbarLabels = llSeekbarLabels;
        this.priceRange = priceRange;
        this.tvLabelSeekMax = tvLabelSeekMax;
        this.tvLabelSeekMin = tvLabelSeekMin;
    }
}
