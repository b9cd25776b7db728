package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.nimbus.CouponInfo;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of frag_promotion_detail (written by hand like the generated ones): one coupon: its title (the campaign name when it has none), code, summary and detailed description (HTML, links tappable).
 */
public class FragPromotionDetailBinding extends ViewDataBinding {
    /** Whether a variable changed since the views were last bound (the data-binding runtime binds only then). */
    private boolean mDirty = true;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.code_text, 2);
        sViewsWithIds.put(R.id.summary_text, 3);
        sViewsWithIds.put(R.id.details_text, 4);
    }

    public final TextView titleText;
    public final TextView codeText;
    public final TextView summaryText;
    public final TextView detailsText;
    @Nullable
    protected CouponInfo mCouponInfo;

    public FragPromotionDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragPromotionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.codeText = (TextView) bindings[2];
        this.summaryText = (TextView) bindings[3];
        this.detailsText = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragPromotionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragPromotionDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_promotion_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragPromotionDetailBinding(null, root);
    }

    public static FragPromotionDetailBinding bind(View view) {
        return new FragPromotionDetailBinding(null, view);
    }

    public void setCouponInfo(@Nullable CouponInfo couponInfo) {
        this.mCouponInfo = couponInfo;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public CouponInfo getCouponInfo() {
        return mCouponInfo;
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
        mDirty = false;
        CouponInfo info = mCouponInfo;
        String title = info == null ? null : info.getTitle();
        if (title == null || title.trim().isEmpty()) {
            title = info == null ? null : info.getCampaignName();
        }
        titleText.setText(title == null ? "" : title);
        String code = info == null ? null : info.getCode();
        codeText.setText(code == null ? "" : code);
        codeText.setVisibility(code == null || code.isEmpty() ? View.GONE : View.VISIBLE);
        String summary = info == null ? null : info.getDescription();
        summaryText.setText(summary == null ? "" : HtmlCompat.fromHtml(summary, HtmlCompat.FROM_HTML_MODE_LEGACY));
        String details = info == null ? null : info.getDetailedDescription();
        detailsText.setText(details == null ? "" : HtmlCompat.fromHtml(details, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
