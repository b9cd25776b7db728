package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.nimbus.CurrentReservation;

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

/**
 * Binding of fragment_trip_detail (written by hand like the generated ones). Variables: the
 * reservation shown (car, plate, dates, plan, description; the cancel button while it is
 * cancellable), the screen's TripViewModel (the action, locate and cancel buttons call it), and
 * the display mode (2 in VSC mode, where the locate button is hidden; 0 otherwise). The fragment
 * itself drives the visibility of the plan, description, invoice and action parts.
 */
public class FragmentTripDetailBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_car_name, 1);
        sViewsWithIds.put(R.id.tv_plate, 2);
        sViewsWithIds.put(R.id.tv_start_date, 3);
        sViewsWithIds.put(R.id.tv_end_date, 4);
        sViewsWithIds.put(R.id.layout_plan, 5);
        sViewsWithIds.put(R.id.tv_plan, 6);
        sViewsWithIds.put(R.id.layout_description, 7);
        sViewsWithIds.put(R.id.tv_description, 8);
        sViewsWithIds.put(R.id.layout_invoice, 9);
        sViewsWithIds.put(R.id.tv_amount, 10);
        sViewsWithIds.put(R.id.tv_total, 11);
        sViewsWithIds.put(R.id.btn_download_invoice, 12);
        sViewsWithIds.put(R.id.layout_action, 13);
        sViewsWithIds.put(R.id.btn_action, 14);
        sViewsWithIds.put(R.id.btn_locate, 15);
        sViewsWithIds.put(R.id.btn_cancel, 16);
    }

    public final TextView tvCarName;
    public final TextView tvPlate;
    public final TextView tvStartDate;
    public final TextView tvEndDate;
    public final LinearLayout layoutPlan;
    public final TextView tvPlan;
    public final LinearLayout layoutDescription;
    public final TextView tvDescription;
    public final LinearLayout layoutInvoice;
    public final TextView tvAmount;
    public final TextView tvTotal;
    public final Button btnDownloadInvoice;
    public final LinearLayout layoutAction;
    public final Button btnAction;
    public final Button btnLocate;
    public final Button btnCancel;

    @Nullable
    protected CurrentReservation mReservation;
    @Nullable
    protected TripViewModel mViewModel;
    protected int mDisplayMode;

    private long dirtyFlags = -1L;

    public FragmentTripDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentTripDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvCarName = (TextView) bindings[1];
        this.tvPlate = (TextView) bindings[2];
        this.tvStartDate = (TextView) bindings[3];
        this.tvEndDate = (TextView) bindings[4];
        this.layoutPlan = (LinearLayout) bindings[5];
        this.tvPlan = (TextView) bindings[6];
        this.layoutDescription = (LinearLayout) bindings[7];
        this.tvDescription = (TextView) bindings[8];
        this.layoutInvoice = (LinearLayout) bindings[9];
        this.tvAmount = (TextView) bindings[10];
        this.tvTotal = (TextView) bindings[11];
        this.btnDownloadInvoice = (Button) bindings[12];
        this.layoutAction = (LinearLayout) bindings[13];
        this.btnAction = (Button) bindings[14];
        this.btnLocate = (Button) bindings[15];
        this.btnCancel = (Button) bindings[16];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentTripDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTripDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trip_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentTripDetailBinding(null, root);
    }

    public static FragmentTripDetailBinding bind(View view) {
        return new FragmentTripDetailBinding(null, view);
    }

    @Nullable
    public CurrentReservation getReservation() {
        return mReservation;
    }

    public void setReservation(@Nullable CurrentReservation reservation) {
        this.mReservation = reservation;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public TripViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable TripViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.mDisplayMode = displayMode;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (value instanceof CurrentReservation) {
            setReservation((CurrentReservation) value);
            return true;
        }
        if (value instanceof TripViewModel) {
            setViewModel((TripViewModel) value);
            return true;
        }
        if (value instanceof Integer) {
            setDisplayMode((Integer) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        final CurrentReservation reservation = mReservation;
        if ((flags & 0x1L) != 0) {
            tvCarName.setText(reservation != null ? reservation.getName() : null);
            tvPlate.setText(reservation != null ? reservation.getPlateNumber() : null);
            tvStartDate.setText(reservation != null ? reservation.getFormattedStartDate() : null);
            tvEndDate.setText(reservation != null ? reservation.getFormattedEndDate() : null);
            tvPlan.setText(reservation != null ? reservation.getProductTypeText() : null);
            btnCancel.setVisibility(reservation != null && reservation.isCancellable()
                    && !"ended".equals(reservation.getState()) ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0x4L) != 0) {
            btnLocate.setVisibility(mDisplayMode == 2 ? View.GONE : View.VISIBLE);
        }
        if ((flags & 0x3L) != 0) {
            final TripViewModel viewModel = mViewModel;
            if (viewModel == null) {
                btnAction.setOnClickListener(null);
                btnLocate.setOnClickListener(null);
                btnCancel.setOnClickListener(null);
            } else {
                btnAction.setOnClickListener(v -> viewModel.onActionClick(mReservation));
                btnLocate.setOnClickListener(v -> viewModel.onLocateClick(mReservation));
                btnCancel.setOnClickListener(v -> viewModel.onCancelClick());
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
