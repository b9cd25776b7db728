package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_trip_view_revamp: no variables, only the views the trip history screen
 * drives (toolbar, search, filter chips, trip list, loading placeholder, empty state, scroll-to-top).
 */
public class FragmentTripViewRevampBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.filters_recycler, 3);
        sViewsWithIds.put(R.id.shimmer_view, 4);
        sViewsWithIds.put(R.id.trips_recycler, 5);
        sViewsWithIds.put(R.id.empty_state_view, 6);
        sViewsWithIds.put(R.id.no_trips_text, 7);
        sViewsWithIds.put(R.id.car_not_found_text, 8);
        sViewsWithIds.put(R.id.search_again_text, 9);
        sViewsWithIds.put(R.id.clear_filters_button, 10);
        sViewsWithIds.put(R.id.book_car_button, 11);
        sViewsWithIds.put(R.id.scroll_to_top_button, 12);
    }

    public final Toolbar toolbar;
    public final SearchView searchView;
    public final RecyclerView filtersRecycler;
    public final FrameLayout shimmerView;
    public final RecyclerView tripsRecycler;
    public final LinearLayout emptyStateView;
    public final TextView noTripsText;
    public final TextView carNotFoundText;
    public final TextView searchAgainText;
    public final Button clearFiltersButton;
    public final Button bookCarButton;
    public final ImageView scrollToTopButton;

    public FragmentTripViewRevampBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentTripViewRevampBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.searchView = (SearchView) bindings[2];
        this.filtersRecycler = (RecyclerView) bindings[3];
        this.shimmerView = (FrameLayout) bindings[4];
        this.tripsRecycler = (RecyclerView) bindings[5];
        this.emptyStateView = (LinearLayout) bindings[6];
        this.noTripsText = (TextView) bindings[7];
        this.carNotFoundText = (TextView) bindings[8];
        this.searchAgainText = (TextView) bindings[9];
        this.clearFiltersButton = (Button) bindings[10];
        this.bookCarButton = (Button) bindings[11];
        this.scrollToTopButton = (ImageView) bindings[12];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static FragmentTripViewRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_trip_view_revamp, parent, attachToParent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
