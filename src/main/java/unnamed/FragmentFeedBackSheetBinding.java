package unnamed;

import ae.velvolix.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_feed_back_sheet: the ended trip's card (branch image, status, company, dates, reservation, vehicle, pick-up), the rating, the comment and the submit button.
 */
public class FragmentFeedBackSheetBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_card, 1);
        sViewsWithIds.put(R.id.iv_branch, 2);
        sViewsWithIds.put(R.id.rating_status, 3);
        sViewsWithIds.put(R.id.tv_company_name, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_reservation_id_title, 6);
        sViewsWithIds.put(R.id.tv_vehicle, 7);
        sViewsWithIds.put(R.id.tv_pick_up, 8);
        sViewsWithIds.put(R.id.rating_bar, 9);
        sViewsWithIds.put(R.id.et_feedback, 10);
        sViewsWithIds.put(R.id.btn_submit_feedback, 11);
    }

    public final View layoutCard;
    public final ImageView ivBranch;
    public final TextView ratingStatus;
    public final TextView tvCompanyName;
    public final TextView tvDate;
    public final TextView tvReservationIdTitle;
    public final TextView tvVehicle;
    public final TextView tvPickUp;
    public final RatingBar ratingBar;
    public final EditText etFeedback;
    public final Button btnSubmitFeedback;

    public FragmentFeedBackSheetBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentFeedBackSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutCard = (View) bindings[1];
        this.ivBranch = (ImageView) bindings[2];
        this.ratingStatus = (TextView) bindings[3];
        this.tvCompanyName = (TextView) bindings[4];
        this.tvDate = (TextView) bindings[5];
        this.tvReservationIdTitle = (TextView) bindings[6];
        this.tvVehicle = (TextView) bindings[7];
        this.tvPickUp = (TextView) bindings[8];
        this.ratingBar = (RatingBar) bindings[9];
        this.etFeedback = (EditText) bindings[10];
        this.btnSubmitFeedback = (Button) bindings[11];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentFeedBackSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFeedBackSheetBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feed_back_sheet, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentFeedBackSheetBinding(null, root);
    }

    public static FragmentFeedBackSheetBinding bind(View view) {
        return new FragmentFeedBackSheetBinding(null, view);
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
