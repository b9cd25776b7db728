package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.gateway.GatewayVM;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of frag_gateway (written by hand like the generated ones): the product carousel, the
 * progress and content views, the eligibility button, and the greeting (signed in, with the
 * customer's name) or the slogan, as the view model tells.
 */
public class GatewayBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.user_header_text, 2);
        sViewsWithIds.put(R.id.slogan_header_text, 3);
        sViewsWithIds.put(R.id.carousel, 4);
        sViewsWithIds.put(R.id.check_eligibility_button, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    public final LinearLayout contentLayout;
    public final TextView userHeaderText;
    public final TextView sloganHeaderText;
    public final RecyclerView carousel;
    public final Button checkEligibilityButton;
    public final ProgressBar progressBar;
    @Nullable
    protected GatewayVM mViewModel;
    /** Whether a variable changed since the views were last bound (the data-binding runtime binds only then). */
    private boolean mDirty = true;

    public GatewayBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private GatewayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentLayout = (LinearLayout) bindings[1];
        this.userHeaderText = (TextView) bindings[2];
        this.sloganHeaderText = (TextView) bindings[3];
        this.carousel = (RecyclerView) bindings[4];
        this.checkEligibilityButton = (Button) bindings[5];
        this.progressBar = (ProgressBar) bindings[6];
        root.setTag(null);
        setRootTag(root);
    }

    public static GatewayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GatewayBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_gateway, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new GatewayBinding(null, root);
    }

    public static GatewayBinding bind(View view) {
        return new GatewayBinding(null, view);
    }

    public void setViewModel(@Nullable GatewayVM viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public GatewayVM getViewModel() {
        return mViewModel;
    }

    /** From here on the greeting and the slogan follow the view model's header visibilities. */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        final GatewayVM viewModel = mViewModel;
        if (viewModel != null && lifecycleOwner != null) {
            FlowLiveDataConversions.asLiveData(viewModel.isUserHeaderVisible()).observe(lifecycleOwner, visible -> invalidateAll());
            FlowLiveDataConversions.asLiveData(viewModel.isSloganHeaderVisible()).observe(lifecycleOwner, visible -> invalidateAll());
        }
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
        final GatewayVM viewModel = mViewModel;
        if (viewModel == null) return;
        final boolean userHeader = Boolean.TRUE.equals(viewModel.isUserHeaderVisible().getValue());
        final String name = viewModel.getCustomerDisplayName();
        userHeaderText.setVisibility(userHeader && name != null ? View.VISIBLE : View.GONE);
        userHeaderText.setText(name == null ? "" : getRoot().getContext().getString(R.string.gateway_greeting, name));
        sloganHeaderText.setVisibility(Boolean.TRUE.equals(viewModel.isSloganHeaderVisible().getValue()) ? View.VISIBLE : View.GONE);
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
