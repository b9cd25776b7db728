/*
 * Data-binding holder for a referral screen layout. It keeps typed references to the app bar,
 * toolbar, two lists, text views, input field, buttons, containers and an included footer binding.
 * All of them are passed in once at construction and never reassigned. Instances come from the
 * static inflate methods, which inflate one fixed layout resource through the shared inflation
 * helper and cast the result to this type. The class is abstract, so whatever that helper returns
 * for the layout must be a concrete subclass.
 */
package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingUtil;

/**
 * Binding class for the Referral Revamp fragment.
 */
public abstract class ReferralRevampBinding extends BaseDataBinding {

    public final AppBarLayout appBar;
    public final Button actionButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * This is the binding of an included layout rather than a plain view, so its own views are
     * reached through it.
     */
    public final IncludedLayoutBinding footer;
    public final TextView titleText;
    public final LinearLayout infoContainer;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final CoordinatorLayout coordinator;
    public final RecyclerView itemsList;
    public final RecyclerView secondaryList;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final LinearLayout bottomContainer;
    public final MaterialButton submitButton;
    public final LinearLayout actionContainer;
    public final TextView emptyText;
    public final View divider;
    public final Toolbar toolbar;
    public final TextView footerText;

    /**
     * bindingComponent and localFieldCount go straight to the base class, and each view argument
     * is stored as given, without null checks.
     */
    public ReferralRevampBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar,
            Button actionButton,
            CollapsingToolbarLayout collapsingToolbar,
            IncludedLayoutBinding footer,
            TextView titleText,
            LinearLayout infoContainer,
            TextView subtitleText,
            TextView descriptionText,
            CoordinatorLayout coordinator,
            RecyclerView itemsList,
            RecyclerView secondaryList,
            TextInputEditText inputField,
            TextInputLayout inputLayout,
            LinearLayout bottomContainer,
            MaterialButton submitButton,
            LinearLayout actionContainer,
            TextView emptyText,
            View divider,
            Toolbar toolbar,
            TextView footerText) {
        // The base constructor runs before any of these fields is assigned, so base-class code
        // cannot see the views during construction.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.collapsingToolbar = collapsingToolbar;
        this.footer = footer;
        this.titleText = titleText;
        this.infoContainer = infoContainer;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.coordinator = coordinator;
        this.itemsList = itemsList;
        this.secondaryList = secondaryList;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.bottomContainer = bottomContainer;
        this.submitButton = submitButton;
        this.actionContainer = actionContainer;
        this.emptyText = emptyText;
        this.divider = divider;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    /**
     * Supplies DataBindingUtil's default component, so callers need not pass one.
     */
    public static ReferralRevampBinding inflateView(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithOwner(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet inflateView still delegates here with the default component.
     */
    @Deprecated
    public static ReferralRevampBinding inflateWithOwner(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // ReferralRevampBinding.
        return (ReferralRevampBinding) BaseDataBinding
                .inflateInternal(inflater, R.layout.fragment_referral_revamp, root,
                        attachToRoot, component);
    }
}
