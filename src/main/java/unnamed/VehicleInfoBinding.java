package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.nimbus.CouponInfo;
import ae.velvolix.datamodel.nimbus.Fleet;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.Boolean;
import java.lang.String;

/**
 * Binding of frag_vehicle_info (written by hand like the generated ones): the car chosen for a reservation: name, plate, the price text (shown when showPrice), the offers row (Available offers without a coupon; the coupon's code with Edit and Remove once one is chosen), the fuel and parking cost breakdown, the terms and Proceed.
 */
public class VehicleInfoBinding extends ViewDataBinding {
    /** Whether a variable changed since the views were last bound (the data-binding runtime binds only then). */
    private boolean mDirty = true;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_name_text, 1);
        sViewsWithIds.put(R.id.plate_number_text, 2);
        sViewsWithIds.put(R.id.price_text, 3);
        sViewsWithIds.put(R.id.terms_text, 4);
        sViewsWithIds.put(R.id.proceed_button, 5);
        sViewsWithIds.put(R.id.available_offers, 6);
        sViewsWithIds.put(R.id.applied_offer, 7);
        sViewsWithIds.put(R.id.coupon_code_text, 8);
        sViewsWithIds.put(R.id.edit_offers, 9);
        sViewsWithIds.put(R.id.remove_offers, 10);
        sViewsWithIds.put(R.id.cost_container, 11);
        sViewsWithIds.put(R.id.metrics_cards, 12);
        sViewsWithIds.put(R.id.metrics_cards_leak, 13);
        sViewsWithIds.put(R.id.metrics_info_bg, 14);
        sViewsWithIds.put(R.id.cost_fuel, 15);
        sViewsWithIds.put(R.id.cost_leak, 16);
    }

    /** The views of the included offers row. */
    public static final class Offers {
        public TextView availableOffers;
        public View appliedOffer;
        public TextView couponCode;
        public TextView editOffers;
        public TextView removeOffers;
    }

    /** The views of the included fuel and parking cost block. */
    public static final class CostBreakdown {
        public View costContainer;
        public View metricsCards;
        public View metricsCardsLeak;
        public View metricsInfoBg;
        public TextView costFuel;
        public TextView costLeak;
    }

    public final TextView nameText;
    public final TextView plateText;
    public final TextView priceView;
    public final TextView termsText;
    public final Button proceedButton;
    public final Offers offers = new Offers();
    public final CostBreakdown costBreakdown = new CostBreakdown();
    @Nullable
    protected Fleet mFleet;
    @Nullable
    protected String mPriceText;
    @Nullable
    protected Boolean mShowPrice;
    @Nullable
    protected CouponInfo mCouponInfo;

    public VehicleInfoBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private VehicleInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.plateText = (TextView) bindings[2];
        this.priceView = (TextView) bindings[3];
        this.termsText = (TextView) bindings[4];
        this.proceedButton = (Button) bindings[5];
        this.offers.availableOffers = (TextView) bindings[6];
        this.offers.appliedOffer = (View) bindings[7];
        this.offers.couponCode = (TextView) bindings[8];
        this.offers.editOffers = (TextView) bindings[9];
        this.offers.removeOffers = (TextView) bindings[10];
        // The two links' texts are underlined markup, read as HTML as the address list reads them.
        this.offers.editOffers.setText(Html.fromHtml(root.getResources().getString(R.string.edit)));
        this.offers.removeOffers.setText(Html.fromHtml(root.getResources().getString(R.string.remove)));
        this.costBreakdown.costContainer = (View) bindings[11];
        this.costBreakdown.metricsCards = (View) bindings[12];
        this.costBreakdown.metricsCardsLeak = (View) bindings[13];
        this.costBreakdown.metricsInfoBg = (View) bindings[14];
        this.costBreakdown.costFuel = (TextView) bindings[15];
        this.costBreakdown.costLeak = (TextView) bindings[16];
        root.setTag(null);
        setRootTag(root);
    }

    public static VehicleInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VehicleInfoBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_vehicle_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new VehicleInfoBinding(null, root);
    }

    public static VehicleInfoBinding bind(View view) {
        return new VehicleInfoBinding(null, view);
    }

    public void setFleet(@Nullable Fleet fleet) {
        this.mFleet = fleet;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public Fleet getFleet() {
        return mFleet;
    }

    public void setPriceText(@Nullable String priceText) {
        this.mPriceText = priceText;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public String getPriceText() {
        return mPriceText;
    }

    public void setShowPrice(@Nullable Boolean showPrice) {
        this.mShowPrice = showPrice;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public Boolean getShowPrice() {
        return mShowPrice;
    }

    public void setCouponInfo(@Nullable CouponInfo couponInfo) {
        this.mCouponInfo = couponInfo;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public CouponInfo getCouponInfo() {
        return mCouponInfo;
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
        Fleet fleet = mFleet;
        nameText.setText(fleet == null ? "" : fleet.getName());
        plateText.setText(fleet == null ? "" : fleet.getPlateNumber());
        priceView.setText(mPriceText == null ? "" : mPriceText);
        priceView.setVisibility(Boolean.TRUE.equals(mShowPrice) ? View.VISIBLE : View.GONE);
        CouponInfo coupon = mCouponInfo;
        offers.availableOffers.setVisibility(coupon == null ? View.VISIBLE : View.GONE);
        offers.appliedOffer.setVisibility(coupon == null ? View.GONE : View.VISIBLE);
        offers.couponCode.setText(coupon == null || coupon.getCode() == null ? "" : coupon.getCode());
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
