/*
 * Binds the trip_view_date_filter layout to three view fields. inflate and inflateWithComponent go
 * through ViewDataBinding.inflateInternal. The public view constructor calls mapBindings to
 * collect the views by id into an array, and the array constructor unpacks that array into the
 * fields. The overrides make binding a no-op: no observable fields, no accepted variables, nothing
 * pending.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the trip_view_date_filter layout, with cancel and confirm buttons and a calendar.
 * It has no variables; the mapper builds it directly from the inflated view.
 */
public class TripViewDateFilterBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The array has four slots,
     * and this table assigns only slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_view, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_apply, 3);
    }

    public final Button cancelButton;
    public final MaterialCalendarView calendarView;
    public final Button confirmButton;

    @Deprecated
    public static TripViewDateFilterBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller decides where the root
        // goes.
        return (TripViewDateFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_view_date_filter, null, false, component);
    }

    public TripViewDateFilterBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private TripViewDateFilterBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 (btn_cancel) becomes cancelButton, slot 3 (btn_apply) becomes confirmButton, and
        // slot 1 becomes calendarView. There are 0 local observable fields.
        this(component, root, 0, (Button) bindings[2], (Button) bindings[3], (MaterialCalendarView) bindings[1]);
        // The root's tag is cleared, then setRootTag records this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    public TripViewDateFilterBinding(Object bindingComponent, View view, int localFieldCount, Button button, Button button2, MaterialCalendarView materialCalendarView) {
        super(bindingComponent, view, localFieldCount);
        this.cancelButton = button;
        this.confirmButton = button2;
        this.calendarView = materialCalendarView;
    }

    public static TripViewDateFilterBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // The only effect is a rebind request; executeBindings does nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
