package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_language: the container the language switches are added to, and the
 * continue button. No variables.
 */
public abstract class LanguageBinding extends ViewDataBinding {
    @NonNull
    public final Button continueButton;
    @NonNull
    public final LinearLayout switchesContainer;

    protected LanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount,
            Button continueButton, LinearLayout switchesContainer) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.switchesContainer = switchesContainer;
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_language, parent, attachToParent);
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
