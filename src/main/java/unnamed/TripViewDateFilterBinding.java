package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the trip_view_date_filter layout, with cancel and confirm buttons and a calendar.
 */
public abstract class TripViewDateFilterBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final MaterialCalendarView calendarView;
    public final Button confirmButton;

    @Deprecated
    public static TripViewDateFilterBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflated with no parent and not attached, so the caller has to place the root view
        // itself.
        return (TripViewDateFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_view_date_filter, null, false, component);
    }

    public TripViewDateFilterBinding(Object obj, View view, int i, Button button, Button button2, MaterialCalendarView materialCalendarView) {
        super(obj, view, i);
        this.cancelButton = button;
        // Argument order matters: button is cancel and button2 is confirm, so swapping them
        // crosses their actions.
        this.confirmButton = button2;
        this.calendarView = materialCalendarView;
    }

    public static TripViewDateFilterBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, BindingComponents.getDefault());
    }
}
