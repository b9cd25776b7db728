package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_profile_header: the user's picture with a change link, name, id, a view link and
 * the credits line. It has no variables.
 */
public abstract class ProfileHeaderBindingBase extends ViewDataBinding {
    public final CircularImageView ivUserIcon;
    public final LinearLayout rootLayout;
    public final LinearLayout llUserIcon;
    public final TextView tvChange;
    public final TextView tvCredits;
    public final TextView tvUserId;
    public final TextView tvUserName;
    public final TextView tvView;

    protected ProfileHeaderBindingBase(DataBindingComponent component, View root, int localFieldCount,
            CircularImageView ivUserIcon, LinearLayout rootLayout, LinearLayout llUserIcon, TextView tvChange,
            TextView tvCredits, TextView tvUserId, TextView tvUserName, TextView tvView) {
        super(component, root, localFieldCount);
        this.ivUserIcon = ivUserIcon;
        this.rootLayout = rootLayout;
        this.llUserIcon = llUserIcon;
        this.tvChange = tvChange;
        this.tvCredits = tvCredits;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        this.tvView = tvView;
    }
}
