/*
 * Data binding for the item_filter layout that exposes its checked text view. The layout declares
 * no variables or observable fields. setVariable and onFieldChange therefore always return false,
 * and executeBindings does nothing.
 */
package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class ItemFilterBinding extends ViewDataBinding {
    public final AppCompatCheckedTextView checkedText;

    public ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckedTextView checkedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedText = checkedText;
    }

    /** The binding of an inflated item_filter: its one bound view is the checked text (tag binding_1). */
    public ItemFilterBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from the view tags, and slot 1 holds the checked text
        // view.
        this(bindingComponent, root, 0, (AppCompatCheckedTextView) mapBindings(bindingComponent, root, 2, null, null)[1]);
        // The tags were only needed by mapBindings to locate views, so they are cleared once
        // mapping is done.
        root.setTag(null);
        this.checkedText.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view later.
        setRootTag(root);
    }

    public static ItemFilterBinding inflate(LayoutInflater inflater, ViewGroup viewgroup,
                                            boolean flag) {
               // flag is attachToParent. The default binding component is used.
               return inflateWithComponent(inflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFilterBinding inflateWithComponent(LayoutInflater inflater,
                                                         ViewGroup viewgroup, boolean flag, Object component) {
        // Inflates R.layout.item_filter and casts the binding that data binding creates for it.
        return (ItemFilterBinding)inflateInternal(inflater, R.layout.item_filter, viewgroup, flag, component);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind. With no variables, the rebind has nothing to apply, which is why
        // hasPendingBindings returns false.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
