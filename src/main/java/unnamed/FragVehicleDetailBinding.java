package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of frag_vehicle_detail: the vehicle model's name, its price, what its lease includes, its reservation types,
 * durations and variants, and the way to its specifications.
 */
public class FragVehicleDetailBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.included_text, 2);
        sViewsWithIds.put(R.id.price_text, 3);
        sViewsWithIds.put(R.id.specs_button, 4);
        sViewsWithIds.put(R.id.type_list, 5);
        sViewsWithIds.put(R.id.duration_list, 6);
        sViewsWithIds.put(R.id.variant_list, 7);
    }

    public final TextView titleText;
    public final TextView includedText;
    public final TextView priceText;
    public final Button specsButton;
    public final RecyclerView typeList;
    public final LinearLayout durationList;
    public final LinearLayout variantList;

    public FragVehicleDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragVehicleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.includedText = (TextView) bindings[2];
        this.priceText = (TextView) bindings[3];
        this.specsButton = (Button) bindings[4];
        this.typeList = (RecyclerView) bindings[5];
        this.durationList = (LinearLayout) bindings[6];
        this.variantList = (LinearLayout) bindings[7];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragVehicleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragVehicleDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_vehicle_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragVehicleDetailBinding(null, root);
    }

    public static FragVehicleDetailBinding bind(View view) {
        return new FragVehicleDetailBinding(null, view);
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
