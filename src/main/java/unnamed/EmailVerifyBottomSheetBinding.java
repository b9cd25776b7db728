/*
 * Abstract data-binding class for the bottom_sheet_email_verify layout. It stores seven view
 * references passed in by a concrete binding's constructor, and its static inflate methods create
 * an instance from that layout. The three-argument inflate supplies DataBindingUtil's default
 * component and delegates to the four-argument one.
 */
package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class EmailVerifyBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final Button verifyButton;

    @NonNull
    public final TextInputEditText emailField;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;



    public EmailVerifyBottomSheetBinding(Object bindingComponent, View root, int localFieldCount
        , Button verifyButton
        , TextInputEditText emailField
        , TextInputLayout emailLayout
        , ImageView statusIcon
        , ProgressBar loadingBar
        , TextView titleText
        , TextView messageText
    ) {
        // Forwards the component, root and local field count to ViewDataBinding before the views
        // are stored; the fields are final, so each is set exactly once here.
        super(bindingComponent, root, localFieldCount);
        this.verifyButton = verifyButton;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.statusIcon = statusIcon;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static EmailVerifyBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmailVerifyBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding for the given layout id, and the cast requires
        // that binding to be a subclass of this type.
        return (EmailVerifyBottomSheetBinding)inflateInternal(inflater, R.layout.bottom_sheet_email_verify, root, attachToRoot, component);
    }


}
