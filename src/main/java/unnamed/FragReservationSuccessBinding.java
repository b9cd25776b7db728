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
import unnamed.ReservationSuccessViewModel;

/**
 * Binding of frag_reservation_success (written by hand like the generated ones): a reservation: the car's name and plate, its start and end, the fuel note, and Unlock and start, Locate, Cancel (when cancellable) and Close, which call the view model.
 */
public class FragReservationSuccessBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_name_text, 1);
        sViewsWithIds.put(R.id.plate_number_text, 2);
        sViewsWithIds.put(R.id.start_date_text, 3);
        sViewsWithIds.put(R.id.end_date_text, 4);
        sViewsWithIds.put(R.id.fuel_detail_layout, 5);
        sViewsWithIds.put(R.id.fuel_detail_text, 6);
        sViewsWithIds.put(R.id.start_button, 7);
        sViewsWithIds.put(R.id.locate_button, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
        sViewsWithIds.put(R.id.close_button, 10);
    }

    public final TextView nameText;
    public final TextView plateText;
    public final TextView startDateText;
    public final TextView endDateText;
    public final View fuelDetailLayout;
    public final TextView fuelDetailText;
    public final Button startButton;
    public final Button locateButton;
    public final Button cancelButton;
    public final Button closeButton;
    @Nullable
    protected ReservationSuccessViewModel mViewModel;
    @Nullable
    protected CurrentReservation mReservation;
    /** Whether a variable changed since the views were last bound (the data-binding runtime binds only then). */
    private boolean mDirty = true;

    public FragReservationSuccessBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragReservationSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.plateText = (TextView) bindings[2];
        this.startDateText = (TextView) bindings[3];
        this.endDateText = (TextView) bindings[4];
        this.fuelDetailLayout = (View) bindings[5];
        this.fuelDetailText = (TextView) bindings[6];
        this.startButton = (Button) bindings[7];
        this.locateButton = (Button) bindings[8];
        this.cancelButton = (Button) bindings[9];
        this.closeButton = (Button) bindings[10];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragReservationSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragReservationSuccessBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_reservation_success, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragReservationSuccessBinding(null, root);
    }

    public static FragReservationSuccessBinding bind(View view) {
        return new FragReservationSuccessBinding(null, view);
    }

    public void setViewModel(@Nullable ReservationSuccessViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public ReservationSuccessViewModel getViewModel() {
        return mViewModel;
    }

    public void setReservation(@Nullable CurrentReservation reservation) {
        this.mReservation = reservation;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public CurrentReservation getReservation() {
        return mReservation;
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
        mDirty = false;
        final CurrentReservation reservation = mReservation;
        final ReservationSuccessViewModel viewModel = mViewModel;
        nameText.setText(reservation == null ? "" : reservation.getName());
        plateText.setText(reservation == null ? "" : reservation.getPlateNumber());
        startDateText.setText(reservation == null ? "" : reservation.getFormattedStartDate());
        endDateText.setText(reservation == null ? "" : reservation.getFormattedEndDate());
        cancelButton.setVisibility(reservation != null && reservation.isCancellable() ? View.VISIBLE : View.GONE);
        startButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onStartClick(reservation); });
        locateButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onLocateClick(reservation); });
        cancelButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onCancelClick(); });
        closeButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onCloseClick(); });
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
