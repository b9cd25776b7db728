package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.rd.PageIndicatorView;

/**
 * Binding of p2p_gateway (written by hand like the generated ones): the P2P card, the pager of hosted vehicles with its indicator, Learn more, Register your vehicle and the info texts of the empty state.
 */
public class P2PGatewayBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_view, 1);
        sViewsWithIds.put(R.id.carousel_image, 2);
        sViewsWithIds.put(R.id.carousel_title, 3);
        sViewsWithIds.put(R.id.carousel_description, 4);
        sViewsWithIds.put(R.id.vehicle_pager, 5);
        sViewsWithIds.put(R.id.pager_indicator, 6);
        sViewsWithIds.put(R.id.learn_more_button, 7);
        sViewsWithIds.put(R.id.register_vehicle_view, 8);
        sViewsWithIds.put(R.id.empty_view, 9);
        sViewsWithIds.put(R.id.contract_title, 10);
        sViewsWithIds.put(R.id.contract_body, 11);
        sViewsWithIds.put(R.id.insurance_title, 12);
        sViewsWithIds.put(R.id.insurance_body, 13);
        sViewsWithIds.put(R.id.safety_title, 14);
        sViewsWithIds.put(R.id.safety_body, 15);
    }

    public final LinearLayout infoView;
    public final ImageView carouselImage;
    public final TextView carouselTitle;
    public final TextView carouselDescription;
    public final ViewPager vehiclePager;
    public final PageIndicatorView pagerIndicator;
    public final Button learnMoreButton;
    public final Button registerVehicleView;
    public final LinearLayout emptyView;
    public final TextView contractTitle;
    public final TextView contractBody;
    public final TextView insuranceTitle;
    public final TextView insuranceBody;
    public final TextView safetyTitle;
    public final TextView safetyBody;

    public P2PGatewayBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private P2PGatewayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.infoView = (LinearLayout) bindings[1];
        this.carouselImage = (ImageView) bindings[2];
        this.carouselTitle = (TextView) bindings[3];
        this.carouselDescription = (TextView) bindings[4];
        this.vehiclePager = (ViewPager) bindings[5];
        this.pagerIndicator = (PageIndicatorView) bindings[6];
        this.learnMoreButton = (Button) bindings[7];
        this.registerVehicleView = (Button) bindings[8];
        this.emptyView = (LinearLayout) bindings[9];
        this.contractTitle = (TextView) bindings[10];
        this.contractBody = (TextView) bindings[11];
        this.insuranceTitle = (TextView) bindings[12];
        this.insuranceBody = (TextView) bindings[13];
        this.safetyTitle = (TextView) bindings[14];
        this.safetyBody = (TextView) bindings[15];
        root.setTag(null);
        setRootTag(root);
    }

    public static P2PGatewayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static P2PGatewayBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.p2p_gateway, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new P2PGatewayBinding(null, root);
    }

    public static P2PGatewayBinding bind(View view) {
        return new P2PGatewayBinding(null, view);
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
