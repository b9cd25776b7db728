package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_payments: a row with an icon and a title, both taken from its ButtonItem.
 */
public abstract class BaseImageTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView title;
    protected ButtonItem item;

    protected BaseImageTextBinding(DataBindingComponent component, View root, int localFieldCount,
            ImageView icon, LinearLayout container, TextView title) {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    public ButtonItem getItem() {
        return item;
    }

    public abstract void setItem(ButtonItem item);
}
