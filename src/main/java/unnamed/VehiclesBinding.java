package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of the vehicles list sheet: a search field with a filter button, the filter chips, the
 * vehicle list, and the included maintenance notice. No variables.
 */
public abstract class VehiclesBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText etSearch;
    @NonNull
    public final AppCompatImageButton ibFilter;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MaintenanceViewBinding maintenanceLayout;
    @NonNull
    public final RecyclerView rvFilter;
    @NonNull
    public final RecyclerView rvVehicles;
    @NonNull
    public final LinearLayout vehiclesLayout;

    protected VehiclesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount,
            TextInputEditText etSearch, AppCompatImageButton ibFilter, LinearLayout rootLayout,
            MaintenanceViewBinding maintenanceLayout, RecyclerView rvFilter, RecyclerView rvVehicles,
            LinearLayout vehiclesLayout) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.ibFilter = ibFilter;
        this.rootLayout = rootLayout;
        this.maintenanceLayout = maintenanceLayout;
        this.rvFilter = rvFilter;
        this.rvVehicles = rvVehicles;
        this.vehiclesLayout = vehiclesLayout;
    }
}
