package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.boarding.offboarding.EndBookingSlotVM;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of end_booking_slot: pickup or drop-off of the lease car at its end, the day and time, and the submit button.
 */
public class EndBookingSlotBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_group, 1);
        sViewsWithIds.put(R.id.rb_pickup, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.rb_dropoff, 4);
        sViewsWithIds.put(R.id.description_text, 5);
        sViewsWithIds.put(R.id.date_recycler, 6);
        sViewsWithIds.put(R.id.time_recycler, 7);
        sViewsWithIds.put(R.id.submit_button, 8);
    }

    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final RadioButton pickupRadio;
    @NonNull
    public final View divider;
    @NonNull
    public final RadioButton dropoffRadio;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RecyclerView dateRecycler;
    @NonNull
    public final RecyclerView timeRecycler;
    @NonNull
    public final Button submitButton;

    @Nullable
    private EndBookingSlotVM mViewModel;

    public EndBookingSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private EndBookingSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabGroup = (RadioGroup) bindings[1];
        this.pickupRadio = (RadioButton) bindings[2];
        this.divider = (View) bindings[3];
        this.dropoffRadio = (RadioButton) bindings[4];
        this.descriptionText = (TextView) bindings[5];
        this.dateRecycler = (RecyclerView) bindings[6];
        this.timeRecycler = (RecyclerView) bindings[7];
        this.submitButton = (Button) bindings[8];
        this.dateRecycler.setLayoutManager(new GridLayoutManager(root.getContext(), 1));
        this.timeRecycler.setLayoutManager(new GridLayoutManager(root.getContext(), 2));
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static EndBookingSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EndBookingSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.end_booking_slot, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new EndBookingSlotBinding(null, root);
    }

    public void setViewModel(@Nullable EndBookingSlotVM viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public EndBookingSlotVM getViewModel() {
        return mViewModel;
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
