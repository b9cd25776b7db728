package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_explain_text (the referral explanation sheet): no variables, only the
 * views the sheet fills. The credit details and the explanation are two blocks of which the sheet
 * shows one.
 */
public class BottomSheetExplainTextBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubtitle, 3);
        sViewsWithIds.put(R.id.layoutCreditDetails, 4);
        sViewsWithIds.put(R.id.tvJoiningDate, 5);
        sViewsWithIds.put(R.id.tvCreditsString, 6);
        sViewsWithIds.put(R.id.tvReferredUser, 7);
        sViewsWithIds.put(R.id.layoutExplain, 8);
        sViewsWithIds.put(R.id.tvTextExplain1, 9);
        sViewsWithIds.put(R.id.tvTextExplain2, 10);
    }

    public final TextView tvHeader;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final LinearLayout layoutCreditDetails;
    public final TextView tvJoiningDate;
    public final TextView tvCreditsString;
    public final TextView tvReferredUser;
    public final LinearLayout layoutExplain;
    public final TextView tvTextExplain1;
    public final TextView tvTextExplain2;

    public BottomSheetExplainTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private BottomSheetExplainTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvHeader = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvSubtitle = (TextView) bindings[3];
        this.layoutCreditDetails = (LinearLayout) bindings[4];
        this.tvJoiningDate = (TextView) bindings[5];
        this.tvCreditsString = (TextView) bindings[6];
        this.tvReferredUser = (TextView) bindings[7];
        this.layoutExplain = (LinearLayout) bindings[8];
        this.tvTextExplain1 = (TextView) bindings[9];
        this.tvTextExplain2 = (TextView) bindings[10];
        setRootTag(root);
    }

    /** Inflates the sheet's layout into (or for) the parent and binds its views. */
    public static BottomSheetExplainTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_explain_text, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new BottomSheetExplainTextBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static BottomSheetExplainTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
