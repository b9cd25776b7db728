package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.nimbus.CurrentReservation;
import ae.velvolix.datamodel.nimbus.Fleet;
import ae.velvolix.datamodel.nimbus.ParkingCheckResponse;
import ae.velvolix.fragments.MainViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import org.norvevik.g.maps.MapView;

/**
 * Binding of fragment_main (the car-share map): the map, the top buttons, the search row, the
 * vehicle sheet (bottom_sheet) and the parking check panel (layout_parking_check). Variables:
 * vehicle (the selected fleet, shown in the sheet), showParkingCheck (panel visibility) and
 * viewModel.
 */
public class FragmentMainBinding extends SimpleViewBinding {
    public final MapView mapView;
    public final ImageButton ibTrack;
    public final ImageButton ibLocate;
    public final ImageButton ibTune;
    public final ImageButton ibList;
    public final ImageButton ibSearch;
    public final ImageButton ibClear;
    public final Button btnUnlock;
    public final LinearLayout layoutSearch;
    public final AutoCompleteTextView etSearch;
    public final VehicleSheetBinding bottomSheet;
    public final ParkingCheckBinding layoutParkingCheck;

    private Fleet vehicle;
    private boolean showParkingCheck;
    private MainViewModel viewModel;

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        mapView = find(root, R.id.map_view);
        ibTrack = find(root, R.id.ib_track);
        ibLocate = find(root, R.id.ib_locate);
        ibTune = find(root, R.id.ib_tune);
        ibList = find(root, R.id.ib_list);
        ibSearch = find(root, R.id.ib_search);
        ibClear = find(root, R.id.ib_clear);
        btnUnlock = find(root, R.id.btn_unlock);
        layoutSearch = find(root, R.id.layout_search);
        etSearch = find(root, R.id.et_search);
        bottomSheet = new VehicleSheetBinding(bindingComponent, root.findViewById(R.id.bottom_sheet));
        layoutParkingCheck = new ParkingCheckBinding(bindingComponent, root.findViewById(R.id.layout_parking_check));
        setShowParkingCheck(false);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentMainBinding(null, root);
    }

    public static FragmentMainBinding bind(View view) {
        return new FragmentMainBinding(null, view);
    }

    public Fleet getVehicle() {
        return vehicle;
    }

    /** Shows the vehicle's name, plate and distance in the sheet header. */
    public void setVehicle(Fleet vehicle) {
        this.vehicle = vehicle;
        bottomSheet.vehicleDetails.bind(vehicle);
    }

    public boolean getShowParkingCheck() {
        return showParkingCheck;
    }

    public void setShowParkingCheck(boolean show) {
        this.showParkingCheck = show;
        layoutParkingCheck.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public MainViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** The vehicle sheet: header, product pager with its arrows and dots, metrics and book button. */
    public static class VehicleSheetBinding extends SimpleViewBinding {
        public final RecyclerView rvProducts;
        public final RecyclerPageIndicator pageIndicator;
        public final ImageButton ibNext;
        public final ImageButton ibPrevious;
        public final ImageButton ibInfo;
        public final TextView tvListingTill;
        public final Button btnInstantBook;
        public final MetricsBinding metrics;
        public final VehicleDetailsBinding vehicleDetails;

        public VehicleSheetBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root);
            rvProducts = find(root, R.id.rv_products);
            pageIndicator = find(root, R.id.page_indicator);
            ibNext = find(root, R.id.ib_next);
            ibPrevious = find(root, R.id.ib_previous);
            ibInfo = find(root, R.id.ib_info);
            tvListingTill = find(root, R.id.tv_listing_till);
            btnInstantBook = find(root, R.id.btn_instant_book);
            metrics = new MetricsBinding(bindingComponent, root.findViewById(R.id.metrics));
            vehicleDetails = new VehicleDetailsBinding(bindingComponent, root.findViewById(R.id.vehicle_details));
        }
    }

    /** The fuel and parking metrics row of the vehicle sheet. */
    public static class MetricsBinding extends SimpleViewBinding {
        public final LinearLayout metricsContainer;
        public final LinearLayout fuelContainer;
        public final LinearLayout parkingContainer;
        public final View divider;
        public final TextView tvFuel;
        public final TextView tvParking;

        public MetricsBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root);
            metricsContainer = (LinearLayout) root;
            fuelContainer = find(root, R.id.fuel_container);
            parkingContainer = find(root, R.id.parking_container);
            divider = find(root, R.id.divider);
            tvFuel = find(root, R.id.tv_fuel);
            tvParking = find(root, R.id.tv_parking);
        }
    }

    /** The sheet header: the vehicle's name, plate and (tappable) distance. */
    public static class VehicleDetailsBinding extends SimpleViewBinding {
        public final TextView tvName;
        public final TextView tvPlate;
        public final TextView tvDistance;

        public VehicleDetailsBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root);
            tvName = find(root, R.id.tv_name);
            tvPlate = find(root, R.id.tv_plate);
            tvDistance = find(root, R.id.tv_distance);
        }

        void bind(Fleet vehicle) {
            tvName.setText(vehicle == null || vehicle.getName() == null ? "" : vehicle.getName());
            tvPlate.setText(vehicle == null || vehicle.getPlateNumber() == null ? "" : vehicle.getPlateNumber());
            tvDistance.setText(vehicle == null || vehicle.getProximity() == null ? "" : vehicle.getProximity());
        }
    }

    /** The parking check panel: the zone verdict, the reservation times and its three buttons. */
    public static class ParkingCheckBinding extends SimpleViewBinding {
        public final TextView tvParkingTitle;
        public final TextView tvParkingDescription;
        public final Button btnGeofenceInfo;
        public final Button btnRecheck;
        public final ImageButton btnClose;
        public final ReservationTimesBinding reservationTimes;
        private ParkingCheckResponse.ParkingData parkingData;
        private CurrentReservation reservation;

        public ParkingCheckBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root);
            tvParkingTitle = find(root, R.id.tv_parking_title);
            tvParkingDescription = find(root, R.id.tv_parking_description);
            btnGeofenceInfo = find(root, R.id.btn_geofence_info);
            btnRecheck = find(root, R.id.btn_recheck);
            btnClose = find(root, R.id.btn_close);
            reservationTimes = new ReservationTimesBinding(bindingComponent, root.findViewById(R.id.reservation_times));
        }

        public ParkingCheckResponse.ParkingData getParkingData() {
            return parkingData;
        }

        public void setParkingData(ParkingCheckResponse.ParkingData parkingData) {
            this.parkingData = parkingData;
            tvParkingTitle.setText(parkingData == null ? "" : String.valueOf(parkingData.getTitle()));
            tvParkingDescription.setText(parkingData == null ? "" : String.valueOf(parkingData.getDescription()));
        }

        public CurrentReservation getReservation() {
            return reservation;
        }

        public void setReservation(CurrentReservation reservation) {
            this.reservation = reservation;
        }
    }

    /** Start and end time of the reservation. */
    public static class ReservationTimesBinding extends SimpleViewBinding {
        public final TextView tvStartTime;
        public final TextView tvEndTime;

        public ReservationTimesBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root);
            tvStartTime = find(root, R.id.tv_start_time);
            tvEndTime = find(root, R.id.tv_end_time);
        }
    }
}
