package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of fragment_profile_complete (the profile checklist): only the views the screen reads.
 */
public class ProfileCompleteBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.credits_text, 3);
        sViewsWithIds.put(R.id.verticals_list, 4);
        sViewsWithIds.put(R.id.vertical_title_text, 5);
        sViewsWithIds.put(R.id.vertical_status_text, 6);
        sViewsWithIds.put(R.id.filtered_checks_list, 7);
        sViewsWithIds.put(R.id.all_checks_list, 8);
        sViewsWithIds.put(R.id.reset_password_button, 9);
    }

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView creditsText;
    @NonNull
    public final RecyclerView verticalsList;
    @NonNull
    public final TextView verticalTitleText;
    @NonNull
    public final TextView verticalStatusText;
    @NonNull
    public final RecyclerView filteredChecksList;
    @NonNull
    public final RecyclerView allChecksList;
    @NonNull
    public final Button resetPasswordButton;

    public ProfileCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ProfileCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.avatarImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.creditsText = (TextView) bindings[3];
        this.verticalsList = (RecyclerView) bindings[4];
        this.verticalTitleText = (TextView) bindings[5];
        this.verticalStatusText = (TextView) bindings[6];
        this.filteredChecksList = (RecyclerView) bindings[7];
        this.allChecksList = (RecyclerView) bindings[8];
        this.resetPasswordButton = (Button) bindings[9];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static ProfileCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_complete, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ProfileCompleteBinding(null, root);
    }

    @NonNull
    public static ProfileCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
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
