package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.nimbus.CurrentReservation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_main (the car-share host): the toolbar with its logo, the fragment area,
 * the running trip sheet (trip_sheet) and the reservation sheet (reserve_sheet). Variable:
 * reservation (the trip shown in the trip sheet). rvFees is the trip sheet's fee list.
 */
public class ActivityMainBinding extends SimpleViewBinding {
    public final Toolbar toolbar;
    public final ImageView ivLogo;
    public final TripSheetBinding tripSheet;
    public final ReserveSheetBinding reserveSheet;
    public final RecyclerView rvFees;
    private CurrentReservation reservation;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = find(root, R.id.toolbar);
        ivLogo = find(root, R.id.iv_logo);
        tripSheet = new TripSheetBinding(bindingComponent, root.findViewById(R.id.trip_sheet));
        reserveSheet = new ReserveSheetBinding(bindingComponent, root.findViewById(R.id.reserve_sheet));
        rvFees = tripSheet.rvFees;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ActivityMainBinding(null, root);
    }

    public static ActivityMainBinding bind(View view) {
        return new ActivityMainBinding(null, view);
    }

    public CurrentReservation getReservation() {
        return reservation;
    }

    /** Shows the reservation's times in the trip sheet. */
    public void setReservation(CurrentReservation reservation) {
        this.reservation = reservation;
        tripSheet.layoutReservationInfo.tvStartTime.setText(ReservationTimeFormatter.INSTANCE.format(true, reservation, true));
        tripSheet.layoutReservationInfo.tvEndTime.setText(ReservationTimeFormatter.INSTANCE.format(false, reservation, true));
    }

    /** The running trip sheet: lock buttons, trip details, extension picker and fees, parking banner. */
    public static class TripSheetBinding extends SimpleViewBinding {
        public final LinearLayout llTripSheet;
        public final TextView tvSheetTitle;
        public final ImageButton ibLock;
        public final ImageButton ibUnlock;
        public final ImageView ivDirections;
        public final LinearLayout llTripDetails;
        public final LinearLayout llTesla;
        public final LinearLayout llXtndTrip;
        public final RelativeLayout rlXtndEndTime;
        public final TextView tvXtndEndTime;
        public final Button btnXtndTrip;
        public final Button btnEndTrip;
        public final Button btnExtendTrip;
        public final RecyclerView rvFees;
        public final LinearLayout clParkingBanner;
        public final TextView tvParkingTitle;
        public final TextView tvParkingDescription;
        public final ImageView ivParkingIcon;
        public final ImageView ivCloseParking;
        public final ReservationInfoBinding layoutReservationInfo;

        public TripSheetBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root);
            llTripSheet = find(root, R.id.ll_trip_sheet);
            tvSheetTitle = find(root, R.id.tv_sheet_title);
            ibLock = find(root, R.id.ib_lock);
            ibUnlock = find(root, R.id.ib_unlock);
            ivDirections = find(root, R.id.iv_directions);
            llTripDetails = find(root, R.id.ll_trip_details);
            llTesla = find(root, R.id.ll_tesla);
            llXtndTrip = find(root, R.id.ll_xtnd_trip);
            rlXtndEndTime = find(root, R.id.rl_xtnd_end_time);
            tvXtndEndTime = find(root, R.id.tv_xtnd_end_time);
            btnXtndTrip = find(root, R.id.btn_xtnd_trip);
            btnEndTrip = find(root, R.id.btn_end_trip);
            btnExtendTrip = find(root, R.id.btn_extend_trip);
            rvFees = find(root, R.id.rv_fees);
            clParkingBanner = find(root, R.id.cl_parking_banner);
            tvParkingTitle = find(root, R.id.tv_parking_title);
            tvParkingDescription = find(root, R.id.tv_parking_description);
            ivParkingIcon = find(root, R.id.iv_parking_icon);
            ivCloseParking = find(root, R.id.iv_close_parking);
            layoutReservationInfo = new ReservationInfoBinding(bindingComponent, root.findViewById(R.id.layout_reservation_info));
        }
    }

    /** The trip's times and the distance to the car. */
    public static class ReservationInfoBinding extends SimpleViewBinding {
        public final TextView tvStartTime;
        public final TextView tvEndTime;
        public final TextView tvDistance;

        public ReservationInfoBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root);
            tvStartTime = find(root, R.id.tv_start_time);
            tvEndTime = find(root, R.id.tv_end_time);
            tvDistance = find(root, R.id.tv_distance);
        }
    }

    /** The reservation sheet: start and end time pickers, reserve and cancel. */
    public static class ReserveSheetBinding extends SimpleViewBinding {
        public final RelativeLayout rlStartTime;
        public final RelativeLayout rlEndTime;
        public final TextView tvStartTime;
        public final TextView tvEndTime;
        public final ImageView ivEndTimeEdit;
        public final Button btnReserve;
        public final Button btnCancel;

        public ReserveSheetBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root);
            rlStartTime = find(root, R.id.rl_start_time);
            rlEndTime = find(root, R.id.rl_end_time);
            tvStartTime = find(root, R.id.tv_start_time);
            tvEndTime = find(root, R.id.tv_end_time);
            ivEndTimeEdit = find(root, R.id.iv_end_time_edit);
            btnReserve = find(root, R.id.btn_reserve);
            btnCancel = find(root, R.id.btn_cancel);
        }
    }
}
