package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.common.views.VehicleHeader;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of frag_order_info: the running lease order's vehicle, status, delivery slot, charges and next action.
 */
public class FragOrderInfoBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.order_container, 2);
        sViewsWithIds.put(R.id.banner_image, 3);
        sViewsWithIds.put(R.id.vehicle_header, 4);
        sViewsWithIds.put(R.id.vehicle_image, 5);
        sViewsWithIds.put(R.id.reservation_title, 6);
        sViewsWithIds.put(R.id.header_message, 7);
        sViewsWithIds.put(R.id.order_status_title, 8);
        sViewsWithIds.put(R.id.status_badge, 9);
        sViewsWithIds.put(R.id.transfer_badge, 10);
        sViewsWithIds.put(R.id.delivery_details, 11);
        sViewsWithIds.put(R.id.delivery_date_text, 12);
        sViewsWithIds.put(R.id.schedule_layout, 13);
        sViewsWithIds.put(R.id.time_slot_text, 14);
        sViewsWithIds.put(R.id.charges_layout, 15);
        sViewsWithIds.put(R.id.note_text, 16);
        sViewsWithIds.put(R.id.switch_subscription, 17);
        sViewsWithIds.put(R.id.action_button, 18);
    }

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final LinearLayout orderContainer;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final VehicleHeader vehicleHeader;
    @NonNull
    public final ImageView vehicleImage;
    @NonNull
    public final TextView reservationTitle;
    @NonNull
    public final TextView headerMessage;
    @NonNull
    public final TextView orderStatusTitle;
    @NonNull
    public final TextView statusBadge;
    @NonNull
    public final TextView transferBadge;
    @NonNull
    public final LinearLayout deliveryDetails;
    @NonNull
    public final TextView deliveryDateText;
    @NonNull
    public final LinearLayout scheduleLayout;
    @NonNull
    public final TextView timeSlotText;
    @NonNull
    public final OrderChargesBinding chargesLayout;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final Button switchSubscription;
    @NonNull
    public final Button actionButton;

    public FragOrderInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private FragOrderInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.orderContainer = (LinearLayout) bindings[2];
        this.bannerImage = (ImageView) bindings[3];
        this.vehicleHeader = (VehicleHeader) bindings[4];
        this.vehicleImage = (ImageView) bindings[5];
        this.reservationTitle = (TextView) bindings[6];
        this.headerMessage = (TextView) bindings[7];
        this.orderStatusTitle = (TextView) bindings[8];
        this.statusBadge = (TextView) bindings[9];
        this.transferBadge = (TextView) bindings[10];
        this.deliveryDetails = (LinearLayout) bindings[11];
        this.deliveryDateText = (TextView) bindings[12];
        this.scheduleLayout = (LinearLayout) bindings[13];
        this.timeSlotText = (TextView) bindings[14];
        this.chargesLayout = new OrderChargesBinding(bindingComponent, (View) bindings[15]);
        this.noteText = (TextView) bindings[16];
        this.switchSubscription = (Button) bindings[17];
        this.actionButton = (Button) bindings[18];
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static FragOrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_order_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragOrderInfoBinding(null, root);
    }

    @Override
    protected void executeBindings() {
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
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
