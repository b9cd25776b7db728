package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;

/**
 * Binding of frag_home: the map, the car carousel, the my-location button, the banner card and the bottom sheet.
 */
public class FragHomeBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_map, 1);
        sViewsWithIds.put(R.id.cars_list, 2);
        sViewsWithIds.put(R.id.my_location_button, 3);
        sViewsWithIds.put(R.id.bottom_banner, 4);
        sViewsWithIds.put(R.id.home_bottom_sheet, 5);
    }

    public final MapView map;
    public final RecyclerView carsList;
    public final ImageView myLocationButton;
    public final NoNearbyCarCardBinding bottomBanner;
    public final HomeSheetBinding bottomSheet;

    public FragHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.map = (MapView) bindings[1];
        this.carsList = (RecyclerView) bindings[2];
        this.myLocationButton = (ImageView) bindings[3];
        this.bottomBanner = new NoNearbyCarCardBinding(bindingComponent, (View) bindings[4]);
        this.bottomSheet = new HomeSheetBinding(bindingComponent, (View) bindings[5]);
        root.setTag(null);
        setRootTag(root);
    }

    public static FragHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragHomeBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_home, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragHomeBinding bind(View root) {
        return new FragHomeBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    private boolean searchFocusable;

    /** Variable searchFocusable: whether the sheet's search field takes focus on touch. */
    public void setSearchFocusable(boolean searchFocusable) {
        this.searchFocusable = searchFocusable;
        bottomSheet.searchInput.setFocusableInTouchMode(searchFocusable);
        if (!searchFocusable) {
            bottomSheet.searchInput.clearFocus();
        }
    }

    public boolean getSearchFocusable() {
        return searchFocusable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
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
