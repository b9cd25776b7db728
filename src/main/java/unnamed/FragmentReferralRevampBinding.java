package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_referral_revamp: the collapsing header with the referral code, the earnings card and the credits lists.
 */
public class FragmentReferralRevampBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.status_bar_space, 3);
        sViewsWithIds.put(R.id.referral_header_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.referral_content_layout, 6);
        sViewsWithIds.put(R.id.invite_friends_text, 7);
        sViewsWithIds.put(R.id.share_referral_text, 8);
        sViewsWithIds.put(R.id.friends_get_text, 9);
        sViewsWithIds.put(R.id.booking_credits_text, 10);
        sViewsWithIds.put(R.id.referral_code_input_layout, 11);
        sViewsWithIds.put(R.id.referral_code_text, 12);
        sViewsWithIds.put(R.id.share_link_button, 13);
        sViewsWithIds.put(R.id.earned_credits_list, 14);
        sViewsWithIds.put(R.id.pending_credits_list, 15);
        sViewsWithIds.put(R.id.no_credits_layout, 16);
        sViewsWithIds.put(R.id.no_credits_text, 17);
        sViewsWithIds.put(R.id.empty_state_share_button, 18);
        sViewsWithIds.put(R.id.referral_earnings_layout, 19);
    }

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View statusBarSpace;
    public final LinearLayout headerLayout;
    public final Toolbar toolbar;
    public final LinearLayout contentLayout;
    public final TextView inviteFriendsText;
    public final TextView shareReferralText;
    public final TextView friendsGetText;
    public final TextView bookingCreditsText;
    public final TextInputLayout referralCodeInputLayout;
    public final TextInputEditText referralCodeText;
    public final Button shareLinkButton;
    public final RecyclerView earnedCreditsList;
    public final RecyclerView pendingCreditsList;
    public final LinearLayout noCreditsLayout;
    public final TextView noCreditsText;
    public final Button emptyStateShareButton;
    public final ReferralEarningsBinding earningsLayout;

    public FragmentReferralRevampBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private FragmentReferralRevampBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.statusBarSpace = (View) bindings[3];
        this.headerLayout = (LinearLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[5];
        this.contentLayout = (LinearLayout) bindings[6];
        this.inviteFriendsText = (TextView) bindings[7];
        this.shareReferralText = (TextView) bindings[8];
        this.friendsGetText = (TextView) bindings[9];
        this.bookingCreditsText = (TextView) bindings[10];
        this.referralCodeInputLayout = (TextInputLayout) bindings[11];
        this.referralCodeText = (TextInputEditText) bindings[12];
        this.shareLinkButton = (Button) bindings[13];
        this.earnedCreditsList = (RecyclerView) bindings[14];
        this.pendingCreditsList = (RecyclerView) bindings[15];
        this.noCreditsLayout = (LinearLayout) bindings[16];
        this.noCreditsText = (TextView) bindings[17];
        this.emptyStateShareButton = (Button) bindings[18];
        this.earningsLayout = new ReferralEarningsBinding(bindingComponent, (View) bindings[19]);
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentReferralRevampBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReferralRevampBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_referral_revamp, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReferralRevampBinding bind(View root) {
        return new FragmentReferralRevampBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
