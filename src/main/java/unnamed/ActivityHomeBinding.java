package unnamed;

import ae.velvolix.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_home: the toolbar with its logo, above the fragment container. */
public class ActivityHomeBinding extends SimpleViewBinding {
    public final Toolbar toolbar;
    public final ImageView toolbarLogo;
    public final FrameLayout mainContent;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = find(root, R.id.toolbar);
        toolbarLogo = find(root, R.id.toolbar_logo);
        mainContent = find(root, R.id.main_content);
    }
}
