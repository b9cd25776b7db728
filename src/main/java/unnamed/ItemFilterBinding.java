package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_filter layout, exposing its checked text view.
 */
public abstract class ItemFilterBinding extends ViewDataBinding {
    public final AppCompatCheckedTextView checkedText;

    public ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckedTextView checkedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedText = checkedText;
    }

    public static ItemFilterBinding inflate(LayoutInflater inflater, ViewGroup viewgroup,
                                            boolean flag) {
               // Uses the default binding component from BindingDefaults.
               return inflateWithComponent(inflater, viewgroup, flag, BindingDefaults.getDefaultComponent());
    }

    @Deprecated
    public static ItemFilterBinding inflateWithComponent(LayoutInflater inflater,
                                                         ViewGroup viewgroup, boolean flag, Object component) {
        // The result of inflateInternal is cast to this type, so the item_filter layout must
        // produce this binding or a ClassCastException follows.
        return (ItemFilterBinding)inflateInternal(inflater, R.layout.item_filter, viewgroup, flag, component);
    }

}
