package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_profile_verification (the profile verification screen); VerificationBinding
 * maps them. inflate builds the binding directly from the inflated layout.
 */
public abstract class VerificationBindingBase extends ViewDataBinding {
    public final ImageView backArrow;
    public final RelativeLayout headerProfileVerification;
    public final NestedScrollView nestedScrollView;
    public final View statusBarBackground;
    public final TextView subtitleTextView;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    public final RecyclerView verificationItemsRecyclerView;

    protected VerificationBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      ImageView backArrow, RelativeLayout headerProfileVerification,
                                      NestedScrollView nestedScrollView, View statusBarBackground,
                                      TextView subtitleTextView, TextView titleTextView, Toolbar toolbar,
                                      RecyclerView verificationItemsRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.backArrow = backArrow;
        this.headerProfileVerification = headerProfileVerification;
        this.nestedScrollView = nestedScrollView;
        this.statusBarBackground = statusBarBackground;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.verificationItemsRecyclerView = verificationItemsRecyclerView;
    }

    public static VerificationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_verification, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new VerificationBinding(null, root);
    }

    public static VerificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
