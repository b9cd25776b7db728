package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_reservation (written by hand like the generated ones): the car pages, the option rows with their toggles and texts, and the booking button.
 */
public class FragmentReservationBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_cars, 1);
        sViewsWithIds.put(R.id.layout_delivery, 2);
        sViewsWithIds.put(R.id.cb_delivery, 3);
        sViewsWithIds.put(R.id.tv_delivery, 4);
        sViewsWithIds.put(R.id.layout_insurance, 5);
        sViewsWithIds.put(R.id.cb_insurance, 6);
        sViewsWithIds.put(R.id.tv_insurance, 7);
        sViewsWithIds.put(R.id.layout_super_cdw, 8);
        sViewsWithIds.put(R.id.cb_super_cdw, 9);
        sViewsWithIds.put(R.id.tv_super_cdw, 10);
        sViewsWithIds.put(R.id.layout_additional_mileage, 11);
        sViewsWithIds.put(R.id.cb_additional_mileage, 12);
        sViewsWithIds.put(R.id.tv_additional_mileage, 13);
        sViewsWithIds.put(R.id.layout_additional_driver, 14);
        sViewsWithIds.put(R.id.cb_additional_driver, 15);
        sViewsWithIds.put(R.id.tv_additional_driver, 16);
        sViewsWithIds.put(R.id.cb_extra_option, 17);
        sViewsWithIds.put(R.id.layout_package, 18);
        sViewsWithIds.put(R.id.tv_package, 19);
        sViewsWithIds.put(R.id.btn_instant_book, 20);
    }

    public final RecyclerView rvCars;
    public final LinearLayout layoutDelivery;
    public final CheckBox cbDelivery;
    public final TextView tvDelivery;
    public final LinearLayout layoutInsurance;
    public final CheckBox cbInsurance;
    public final TextView tvInsurance;
    public final LinearLayout layoutSuperCdw;
    public final CheckBox cbSuperCdw;
    public final TextView tvSuperCdw;
    public final LinearLayout layoutAdditionalMileage;
    public final CheckBox cbAdditionalMileage;
    public final TextView tvAdditionalMileage;
    public final LinearLayout layoutAdditionalDriver;
    public final CheckBox cbAdditionalDriver;
    public final TextView tvAdditionalDriver;
    public final CheckBox cbExtraOption;
    public final LinearLayout layoutPackage;
    public final TextView tvPackage;
    public final Button btnInstantBook;

    public FragmentReservationBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private FragmentReservationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvCars = (RecyclerView) bindings[1];
        this.layoutDelivery = (LinearLayout) bindings[2];
        this.cbDelivery = (CheckBox) bindings[3];
        this.tvDelivery = (TextView) bindings[4];
        this.layoutInsurance = (LinearLayout) bindings[5];
        this.cbInsurance = (CheckBox) bindings[6];
        this.tvInsurance = (TextView) bindings[7];
        this.layoutSuperCdw = (LinearLayout) bindings[8];
        this.cbSuperCdw = (CheckBox) bindings[9];
        this.tvSuperCdw = (TextView) bindings[10];
        this.layoutAdditionalMileage = (LinearLayout) bindings[11];
        this.cbAdditionalMileage = (CheckBox) bindings[12];
        this.tvAdditionalMileage = (TextView) bindings[13];
        this.layoutAdditionalDriver = (LinearLayout) bindings[14];
        this.cbAdditionalDriver = (CheckBox) bindings[15];
        this.tvAdditionalDriver = (TextView) bindings[16];
        this.cbExtraOption = (CheckBox) bindings[17];
        this.layoutPackage = (LinearLayout) bindings[18];
        this.tvPackage = (TextView) bindings[19];
        this.btnInstantBook = (Button) bindings[20];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentReservationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReservationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reservation, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentReservationBinding(null, root);
    }

    public static FragmentReservationBinding bind(View view) {
        return new FragmentReservationBinding(null, view);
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
