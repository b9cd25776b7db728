package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_profile_menu: the customer header, the incomplete-items cards, the container
 * the menu sections are built into, and the loader.
 */
public class FragmentProfileMenuBinding extends SimpleViewBinding {
    public final LinearLayout profileHeader;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvEmail;
    public final TextView tvCredits;
    public final TextView tvIncompleteTitle;
    public final LinearLayout incompleteItemsContainer;
    public final LinearLayout menuContainer;
    public final ProgressBar pbLoader;

    public FragmentProfileMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        profileHeader = find(root, R.id.profileHeader);
        tvName = find(root, R.id.tvName);
        tvPhone = find(root, R.id.tvPhone);
        tvEmail = find(root, R.id.tvEmail);
        tvCredits = find(root, R.id.tvCredits);
        tvIncompleteTitle = find(root, R.id.tvIncompleteTitle);
        incompleteItemsContainer = find(root, R.id.incompleteItemsContainer);
        menuContainer = find(root, R.id.menuContainer);
        pbLoader = find(root, R.id.pb_loader);
    }

    public static FragmentProfileMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_menu, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentProfileMenuBinding(null, root);
    }
}
