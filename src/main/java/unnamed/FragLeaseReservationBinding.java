package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.nimbus.CouponInfo;
import ae.velvolix.lease.datamodel.CategoryVehicle;
import ae.velvolix.lease.reservation.LeaseReservationVM;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of frag_lease_reservation (written by hand like the generated ones): the lease checkout
 * with its booking mode and delivery/pickup choices (each shown when the time slots offer it), the
 * day and time grids, the insurance and super CDW boxes (bound both ways to the view model's
 * attribute flags), the offers row (Available offers without a coupon; the coupon's code with Edit
 * and Remove once one is chosen), the price summary and Proceed.
 */
public class FragLeaseReservationBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_name, 1);
        sViewsWithIds.put(R.id.booking_radio_group, 2);
        sViewsWithIds.put(R.id.delivery_radio_group, 3);
        sViewsWithIds.put(R.id.rb_delivery, 4);
        sViewsWithIds.put(R.id.rb_pickup, 5);
        sViewsWithIds.put(R.id.timing_label, 6);
        sViewsWithIds.put(R.id.date_button, 7);
        sViewsWithIds.put(R.id.date_list, 8);
        sViewsWithIds.put(R.id.time_list, 9);
        sViewsWithIds.put(R.id.insurance_section, 10);
        sViewsWithIds.put(R.id.insurance_checkbox, 11);
        sViewsWithIds.put(R.id.insurance_text, 12);
        sViewsWithIds.put(R.id.super_cdw_section, 13);
        sViewsWithIds.put(R.id.super_cdw_checkbox, 14);
        sViewsWithIds.put(R.id.super_cdw_text, 15);
        sViewsWithIds.put(R.id.driver_section, 16);
        sViewsWithIds.put(R.id.additional_driver_text, 17);
        sViewsWithIds.put(R.id.mileage_section, 18);
        sViewsWithIds.put(R.id.mileage_text, 19);
        sViewsWithIds.put(R.id.refresh_price_button, 20);
        sViewsWithIds.put(R.id.refresh_price_alt_button, 21);
        sViewsWithIds.put(R.id.proceed_button, 22);
        sViewsWithIds.put(R.id.available_offers, 23);
        sViewsWithIds.put(R.id.applied_offer, 24);
        sViewsWithIds.put(R.id.coupon_code_text, 25);
        sViewsWithIds.put(R.id.edit_offers, 26);
        sViewsWithIds.put(R.id.remove_offers, 27);
        sViewsWithIds.put(R.id.upfront_cost_value, 28);
        sViewsWithIds.put(R.id.booking_fee_row, 29);
        sViewsWithIds.put(R.id.booking_fee_value, 30);
        sViewsWithIds.put(R.id.insurance_fee_row, 31);
        sViewsWithIds.put(R.id.insurance_value, 32);
        sViewsWithIds.put(R.id.super_cdw_price_row, 33);
        sViewsWithIds.put(R.id.super_cdw_value, 34);
        sViewsWithIds.put(R.id.additional_passenger_value, 35);
        sViewsWithIds.put(R.id.guarantee_fee_row, 36);
        sViewsWithIds.put(R.id.guarantee_fee_value, 37);
        sViewsWithIds.put(R.id.mileage_fee_row, 38);
        sViewsWithIds.put(R.id.mileage_fee_value, 39);
        sViewsWithIds.put(R.id.mileage_fee_note, 40);
        sViewsWithIds.put(R.id.discount_row, 41);
        sViewsWithIds.put(R.id.discount_value, 42);
        sViewsWithIds.put(R.id.total_value, 43);
    }

    /** The views of the offers row. */
    public static final class OfferButtons {
        public TextView availableOffers;
        public LinearLayout appliedOffer;
        public TextView couponCodeText;
        public TextView editOffers;
        public TextView removeOffers;
    }

    /** The views of the price summary. */
    public static final class PriceSummary {
        public TextView upfrontCostValue;
        public LinearLayout bookingFeeRow;
        public TextView bookingFeeValue;
        public LinearLayout insuranceFeeRow;
        public TextView insuranceValue;
        public LinearLayout superCdwPriceRow;
        public TextView superCdwValue;
        public TextView additionalPassengerValue;
        public LinearLayout guaranteeFeeRow;
        public TextView guaranteeFeeValue;
        public LinearLayout mileageFeeRow;
        public TextView mileageFeeValue;
        public TextView mileageFeeNote;
        public LinearLayout discountRow;
        public TextView discountValue;
        public TextView totalValue;
    }

    @NonNull
    public final TextView vehicleName;
    @NonNull
    public final RadioGroup bookingRadioGroup;
    @NonNull
    public final RadioGroup deliveryRadioGroup;
    @NonNull
    public final RadioButton rbDelivery;
    @NonNull
    public final RadioButton pickupRadio;
    @NonNull
    public final TextView timingLabel;
    @NonNull
    public final Button dateButton;
    @NonNull
    public final RecyclerView dateList;
    @NonNull
    public final RecyclerView timeList;
    @NonNull
    public final LinearLayout insuranceSection;
    @NonNull
    public final CheckBox insuranceCheckbox;
    @NonNull
    public final TextView insuranceText;
    @NonNull
    public final LinearLayout superCdwSection;
    @NonNull
    public final CheckBox superCdwCheckbox;
    @NonNull
    public final TextView superCdwText;
    @NonNull
    public final LinearLayout driverSection;
    @NonNull
    public final TextView additionalDriverText;
    @NonNull
    public final LinearLayout mileageSection;
    @NonNull
    public final TextView mileageText;
    @NonNull
    public final Button refreshPriceButton;
    @NonNull
    public final Button refreshPriceAltButton;
    @NonNull
    public final Button proceedButton;
    @NonNull
    public final OfferButtons offerButtons = new OfferButtons();
    @NonNull
    public final PriceSummary priceSummary = new PriceSummary();

    private LeaseReservationVM mViewModel;
    private CategoryVehicle mVehicle;
    private CouponInfo mPromoCode;
    private boolean mDirty = true;

    public FragLeaseReservationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, sViewsWithIds));
    }

    private FragLeaseReservationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vehicleName = (TextView) bindings[1];
        this.bookingRadioGroup = (RadioGroup) bindings[2];
        this.deliveryRadioGroup = (RadioGroup) bindings[3];
        this.rbDelivery = (RadioButton) bindings[4];
        this.pickupRadio = (RadioButton) bindings[5];
        this.timingLabel = (TextView) bindings[6];
        this.dateButton = (Button) bindings[7];
        this.dateList = (RecyclerView) bindings[8];
        this.timeList = (RecyclerView) bindings[9];
        this.insuranceSection = (LinearLayout) bindings[10];
        this.insuranceCheckbox = (CheckBox) bindings[11];
        this.insuranceText = (TextView) bindings[12];
        this.superCdwSection = (LinearLayout) bindings[13];
        this.superCdwCheckbox = (CheckBox) bindings[14];
        this.superCdwText = (TextView) bindings[15];
        this.driverSection = (LinearLayout) bindings[16];
        this.additionalDriverText = (TextView) bindings[17];
        this.mileageSection = (LinearLayout) bindings[18];
        this.mileageText = (TextView) bindings[19];
        this.refreshPriceButton = (Button) bindings[20];
        this.refreshPriceAltButton = (Button) bindings[21];
        this.proceedButton = (Button) bindings[22];
        this.offerButtons.availableOffers = (TextView) bindings[23];
        this.offerButtons.appliedOffer = (LinearLayout) bindings[24];
        this.offerButtons.couponCodeText = (TextView) bindings[25];
        this.offerButtons.editOffers = (TextView) bindings[26];
        this.offerButtons.removeOffers = (TextView) bindings[27];
        this.priceSummary.upfrontCostValue = (TextView) bindings[28];
        this.priceSummary.bookingFeeRow = (LinearLayout) bindings[29];
        this.priceSummary.bookingFeeValue = (TextView) bindings[30];
        this.priceSummary.insuranceFeeRow = (LinearLayout) bindings[31];
        this.priceSummary.insuranceValue = (TextView) bindings[32];
        this.priceSummary.superCdwPriceRow = (LinearLayout) bindings[33];
        this.priceSummary.superCdwValue = (TextView) bindings[34];
        this.priceSummary.additionalPassengerValue = (TextView) bindings[35];
        this.priceSummary.guaranteeFeeRow = (LinearLayout) bindings[36];
        this.priceSummary.guaranteeFeeValue = (TextView) bindings[37];
        this.priceSummary.mileageFeeRow = (LinearLayout) bindings[38];
        this.priceSummary.mileageFeeValue = (TextView) bindings[39];
        this.priceSummary.mileageFeeNote = (TextView) bindings[40];
        this.priceSummary.discountRow = (LinearLayout) bindings[41];
        this.priceSummary.discountValue = (TextView) bindings[42];
        this.priceSummary.totalValue = (TextView) bindings[43];
        this.dateList.setLayoutManager(new GridLayoutManager(root.getContext(), 1));
        this.timeList.setLayoutManager(new GridLayoutManager(root.getContext(), 2));
        this.insuranceCheckbox.setOnCheckedChangeListener((box, checked) -> {
            if (mViewModel != null) mViewModel.getAttributeFlags().setInsurance(checked);
        });
        this.superCdwCheckbox.setOnCheckedChangeListener((box, checked) -> {
            if (mViewModel != null) mViewModel.getAttributeFlags().setSuperCdw(checked);
        });
        root.setTag(null);
        setRootTag(root);
    }

    public static FragLeaseReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_lease_reservation, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragLeaseReservationBinding(null, root);
    }

    public void setViewModel(LeaseReservationVM viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public LeaseReservationVM getViewModel() {
        return mViewModel;
    }

    public void setVehicle(CategoryVehicle vehicle) {
        this.mVehicle = vehicle;
        invalidateAll();
    }

    public CategoryVehicle getVehicle() {
        return mVehicle;
    }

    public void setPromoCode(CouponInfo promoCode) {
        this.mPromoCode = promoCode;
        invalidateAll();
    }

    public CouponInfo getPromoCode() {
        return mPromoCode;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        CategoryVehicle vehicle = mVehicle;
        vehicleName.setText(vehicle == null ? "" : vehicle.getMake() + " " + vehicle.getModel());
        LeaseReservationVM vm = mViewModel;
        if (vm != null) {
            bookingRadioGroup.setVisibility(vm.getHasTimeSlotsAvailable() ? View.VISIBLE : View.GONE);
            deliveryRadioGroup.setVisibility(vm.isDeliveryAvailable() || vm.isPickupAvailable() ? View.VISIBLE : View.GONE);
            rbDelivery.setVisibility(vm.isDeliveryAvailable() ? View.VISIBLE : View.GONE);
            pickupRadio.setVisibility(vm.isPickupAvailable() ? View.VISIBLE : View.GONE);
            insuranceCheckbox.setChecked(vm.getAttributeFlags().getInsurance());
            superCdwCheckbox.setChecked(vm.getAttributeFlags().getSuperCdw());
        }
        CouponInfo coupon = mPromoCode;
        offerButtons.availableOffers.setVisibility(coupon == null ? View.VISIBLE : View.GONE);
        offerButtons.appliedOffer.setVisibility(coupon == null ? View.GONE : View.VISIBLE);
        offerButtons.couponCodeText.setText(coupon == null || coupon.getCode() == null ? "" : coupon.getCode());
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
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
