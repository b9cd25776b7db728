package unnamed;

import ae.velvolix.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

/** Binding of fragment_snapper: product, radius and duration spinners and the find/stop button. */
public class FragmentSnapperBinding extends SimpleViewBinding {
    public final LinearLayout spinnerContainer;
    public final Spinner productSpinner;
    public final Spinner radiusSpinner;
    public final Spinner durationSpinner;
    public final Button btnFind;

    public FragmentSnapperBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        spinnerContainer = find(root, R.id.spinner_container);
        productSpinner = find(root, R.id.sv_product);
        radiusSpinner = find(root, R.id.sv_radius);
        durationSpinner = find(root, R.id.sv_duration);
        btnFind = find(root, R.id.btn_find);
    }
}
