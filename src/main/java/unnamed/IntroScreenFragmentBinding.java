package unnamed;

import ae.velvolix.datamodel.OnBoarding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of intro_screen_fragment: one onboarding page, an image above its title and description.
 */
public abstract class IntroScreenFragmentBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final RelativeLayout textLayout;
    public final TextView descriptionText;
    public final TextView titleText;
    protected OnBoarding onBoarding;

    protected IntroScreenFragmentBinding(DataBindingComponent component, View root, int localFieldCount,
            AppCompatImageView image, RelativeLayout textLayout, TextView descriptionText, TextView titleText) {
        super(component, root, localFieldCount);
        this.image = image;
        this.textLayout = textLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setOnBoarding(OnBoarding onBoarding);
}
