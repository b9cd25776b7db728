package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_option_type: one option, a text inside its container. No variables.
 */
public abstract class ValueBindingBase extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView value;

    protected ValueBindingBase(DataBindingComponent component, View root, int localFieldCount,
            LinearLayout container, TextView value) {
        super(component, root, localFieldCount);
        this.container = container;
        this.value = value;
    }
}
