package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_end_trip (written by hand like the generated ones): the trip summary, the car image and End trip.
 */
public class FragmentEndTripBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.car_image, 1);
        sViewsWithIds.put(R.id.end_trip_button, 2);
        sViewsWithIds.put(R.id.primary_text, 3);
        sViewsWithIds.put(R.id.secondary_text, 4);
    }

    /** The views of the included tripInfo block. */
    public static final class TripInfo {
        public TextView primaryText;
        public TextView secondaryText;
    }

    public final ImageView carImage;
    public final Button endTripButton;
    public final TripInfo tripInfo = new TripInfo();

    public FragmentEndTripBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentEndTripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.carImage = (ImageView) bindings[1];
        this.endTripButton = (Button) bindings[2];
        this.tripInfo.primaryText = (TextView) bindings[3];
        this.tripInfo.secondaryText = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentEndTripBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEndTripBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_end_trip, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentEndTripBinding(null, root);
    }

    public static FragmentEndTripBinding bind(View view) {
        return new FragmentEndTripBinding(null, view);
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
