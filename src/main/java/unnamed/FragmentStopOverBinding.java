package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.nimbus.CurrentReservation;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_stop_over (written by hand like the generated ones): the stop-over notice for the current reservation, directions and Start.
 */
public class FragmentStopOverBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_text, 1);
        sViewsWithIds.put(R.id.start_button, 2);
        sViewsWithIds.put(R.id.directions_button, 3);
    }

    /** The views of the included buttons block. */
    public static final class Buttons {
        public Button directionsButton;
    }

    public final TextView descriptionText;
    public final Button startButton;
    public final Buttons buttons = new Buttons();
    @Nullable
    protected CurrentReservation mFleet;

    public FragmentStopOverBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentStopOverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.descriptionText = (TextView) bindings[1];
        this.startButton = (Button) bindings[2];
        this.buttons.directionsButton = (Button) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentStopOverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStopOverBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_stop_over, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentStopOverBinding(null, root);
    }

    public static FragmentStopOverBinding bind(View view) {
        return new FragmentStopOverBinding(null, view);
    }

    public void setFleet(@Nullable CurrentReservation fleet) {
        this.mFleet = fleet;
        requestRebind();
    }

    @Nullable
    public CurrentReservation getFleet() {
        return mFleet;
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
