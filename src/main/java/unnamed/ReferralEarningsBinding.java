package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of referral_earnings: the earnings card of the referral screen (totals, tabs, info icons).
 */
public class ReferralEarningsBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.your_earnings_label, 1);
        sViewsWithIds.put(R.id.earnings_info_icon, 2);
        sViewsWithIds.put(R.id.earning_rewards_layout, 3);
        sViewsWithIds.put(R.id.earning_rewards_text, 4);
        sViewsWithIds.put(R.id.earnings_summary_layout, 5);
        sViewsWithIds.put(R.id.total_earned_label, 6);
        sViewsWithIds.put(R.id.total_earned_text, 7);
        sViewsWithIds.put(R.id.redeemed_value_label, 8);
        sViewsWithIds.put(R.id.redeemed_value_text, 9);
        sViewsWithIds.put(R.id.quick_info_label, 10);
        sViewsWithIds.put(R.id.earned_history_text, 11);
        sViewsWithIds.put(R.id.earned_history_info_icon, 12);
        sViewsWithIds.put(R.id.earned_tab_button, 13);
        sViewsWithIds.put(R.id.pending_tab_button, 14);
    }

    public final TextView yourEarningsLabel;
    public final ImageView earningsInfoIcon;
    public final LinearLayout earningRewardsLayout;
    public final TextView earningRewardsText;
    public final LinearLayout earningsSummaryLayout;
    public final TextView totalEarnedLabel;
    public final TextView totalEarnedText;
    public final TextView redeemedValueLabel;
    public final TextView redeemedValueText;
    public final TextView quickInfoLabel;
    public final TextView earnedHistoryText;
    public final ImageView earnedHistoryInfoIcon;
    public final MaterialButton earnedTabButton;
    public final MaterialButton pendingTabButton;

    public ReferralEarningsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ReferralEarningsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.yourEarningsLabel = (TextView) bindings[1];
        this.earningsInfoIcon = (ImageView) bindings[2];
        this.earningRewardsLayout = (LinearLayout) bindings[3];
        this.earningRewardsText = (TextView) bindings[4];
        this.earningsSummaryLayout = (LinearLayout) bindings[5];
        this.totalEarnedLabel = (TextView) bindings[6];
        this.totalEarnedText = (TextView) bindings[7];
        this.redeemedValueLabel = (TextView) bindings[8];
        this.redeemedValueText = (TextView) bindings[9];
        this.quickInfoLabel = (TextView) bindings[10];
        this.earnedHistoryText = (TextView) bindings[11];
        this.earnedHistoryInfoIcon = (ImageView) bindings[12];
        this.earnedTabButton = (MaterialButton) bindings[13];
        this.pendingTabButton = (MaterialButton) bindings[14];
        root.setTag(null);
        setRootTag(root);
    }

    public static ReferralEarningsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReferralEarningsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.referral_earnings, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReferralEarningsBinding bind(View root) {
        return new ReferralEarningsBinding(DataBindingUtil.getDefaultComponent(), root);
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
