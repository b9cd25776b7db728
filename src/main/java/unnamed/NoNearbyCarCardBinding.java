package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of no_nearby_car_card: the banner card under the home map (icon, title, caption).
 */
public class NoNearbyCarCardBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_card, 1);
        sViewsWithIds.put(R.id.banner_icon, 2);
        sViewsWithIds.put(R.id.banner_image, 3);
        sViewsWithIds.put(R.id.banner_title, 4);
        sViewsWithIds.put(R.id.banner_caption, 5);
    }

    public final MaterialCardView container;
    public final ImageView icon;
    public final ImageView image;
    public final TextView title;
    public final TextView caption;

    public NoNearbyCarCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NoNearbyCarCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (MaterialCardView) bindings[1];
        this.icon = (ImageView) bindings[2];
        this.image = (ImageView) bindings[3];
        this.title = (TextView) bindings[4];
        this.caption = (TextView) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }

    public static NoNearbyCarCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NoNearbyCarCardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.no_nearby_car_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoNearbyCarCardBinding bind(View root) {
        return new NoNearbyCarCardBinding(DataBindingUtil.getDefaultComponent(), root);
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
