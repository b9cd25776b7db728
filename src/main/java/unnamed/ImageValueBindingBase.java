package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_body_type: an image beside its value, in one row.
 */
public abstract class ImageValueBindingBase extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView image;
    public final TextView value;

    protected ImageValueBindingBase(DataBindingComponent component, View root, int localFieldCount,
            LinearLayout container, ImageView image, TextView value) {
        super(component, root, localFieldCount);
        this.container = container;
        this.image = image;
        this.value = value;
    }
}
