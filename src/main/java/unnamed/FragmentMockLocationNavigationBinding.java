package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

/** Binding of fragment_mock_location_navigation: an empty host while the location chooser is open. */
public class FragmentMockLocationNavigationBinding extends SimpleViewBinding {

    public FragmentMockLocationNavigationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentMockLocationNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mock_location_navigation, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentMockLocationNavigationBinding(null, root);
    }
}
