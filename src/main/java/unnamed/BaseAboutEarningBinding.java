package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of explain_text_bottom_sheet: the about-earning explanation and the referred user's
 * credit details. No variables.
 */
public abstract class BaseAboutEarningBinding extends ViewDataBinding {
    public final LinearLayout aboutEarningLL;
    public final LinearLayout creditDetailsLL;
    public final ImageView headerDivider;
    public final TextView joiningDateTv;
    public final AppCompatImageView profileIcon;
    public final TextView tvCreditsString;
    public final TextView tvLabelReferredUser;
    public final TextView tvTextExplain1;
    public final TextView tvTextExplain2;
    public final TextView tvTitle;
    public final TextView userEmail;
    public final TextView userName;
    public final TextView userPhone;

    protected BaseAboutEarningBinding(DataBindingComponent component, View root, int localFieldCount,
            LinearLayout aboutEarningLL, LinearLayout creditDetailsLL, ImageView headerDivider,
            TextView joiningDateTv, AppCompatImageView profileIcon, TextView tvCreditsString,
            TextView tvLabelReferredUser, TextView tvTextExplain1, TextView tvTextExplain2,
            TextView tvTitle, TextView userEmail, TextView userName, TextView userPhone) {
        super(component, root, localFieldCount);
        this.aboutEarningLL = aboutEarningLL;
        this.creditDetailsLL = creditDetailsLL;
        this.headerDivider = headerDivider;
        this.joiningDateTv = joiningDateTv;
        this.profileIcon = profileIcon;
        this.tvCreditsString = tvCreditsString;
        this.tvLabelReferredUser = tvLabelReferredUser;
        this.tvTextExplain1 = tvTextExplain1;
        this.tvTextExplain2 = tvTextExplain2;
        this.tvTitle = tvTitle;
        this.userEmail = userEmail;
        this.userName = userName;
        this.userPhone = userPhone;
    }
}
