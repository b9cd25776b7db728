package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of p2p_calendar: the listing type choice, the end date field and the next button.
 */
public class P2PCalendarBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flow, 1);
        sViewsWithIds.put(R.id.station_based, 2);
        sViewsWithIds.put(R.id.free_floating, 3);
        sViewsWithIds.put(R.id.date_option, 4);
        sViewsWithIds.put(R.id.action_button, 5);
    }

    public final RadioGroup flow;
    public final RadioButton stationBased;
    public final RadioButton freeFloating;
    public final TextView dateOption;
    public final Button actionButton;

    public P2PCalendarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private P2PCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flow = (RadioGroup) bindings[1];
        this.stationBased = (RadioButton) bindings[2];
        this.freeFloating = (RadioButton) bindings[3];
        this.dateOption = (TextView) bindings[4];
        this.actionButton = (Button) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }

    public static P2PCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static P2PCalendarBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.p2p_calendar, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static P2PCalendarBinding bind(View root) {
        return new P2PCalendarBinding(DataBindingUtil.getDefaultComponent(), root);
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
