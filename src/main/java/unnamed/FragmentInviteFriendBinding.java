package unnamed;

import ae.velvolix.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_invite_friend: the customer's referral code, the share (or generate) button, the copy action
 * (tvShareImage, the view tv_copy that the screen's click handler answers) and the apply-a-code button.
 */
public class FragmentInviteFriendBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_referrer_code, 1);
        sViewsWithIds.put(R.id.tv_copy, 2);
        sViewsWithIds.put(R.id.btn_share, 3);
        sViewsWithIds.put(R.id.btn_apply_code, 4);
    }

    public final EditText etReferrerCode;
    public final TextView tvShareImage;
    public final Button btnShare;
    public final Button btnApplyCode;

    public FragmentInviteFriendBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentInviteFriendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etReferrerCode = (EditText) bindings[1];
        this.tvShareImage = (TextView) bindings[2];
        this.btnShare = (Button) bindings[3];
        this.btnApplyCode = (Button) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentInviteFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInviteFriendBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentInviteFriendBinding(null, root);
    }

    public static FragmentInviteFriendBinding bind(View view) {
        return new FragmentInviteFriendBinding(null, view);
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
