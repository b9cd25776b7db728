package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Binding of custom_marker: the price label drawn into a map marker bitmap. */
public class CustomMarkerBinding extends SimpleViewBinding {
    public final TextView tvLabel;

    public CustomMarkerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvLabel = find(root, R.id.tv_label);
    }

    public static CustomMarkerBinding inflate(LayoutInflater inflater) {
        return new CustomMarkerBinding(null, inflater.inflate(R.layout.custom_marker, null, false));
    }
}
