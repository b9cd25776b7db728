package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of rating_bottom_sheet: the car of the last trip, a 1-10 rating row, a comment field and submit.
 */
public class RatingBottomSheetBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rating_sheet_container, 1);
        sViewsWithIds.put(R.id.rating_color_indicator, 2);
        sViewsWithIds.put(R.id.rating_name_text, 3);
        sViewsWithIds.put(R.id.rating_description_text, 4);
        sViewsWithIds.put(R.id.rating_fuel_text, 5);
        sViewsWithIds.put(R.id.rating_plate_number_text, 6);
        sViewsWithIds.put(R.id.rating_car_image_container, 7);
        sViewsWithIds.put(R.id.rating_question_text, 8);
        sViewsWithIds.put(R.id.rating_numbers_container, 9);
        sViewsWithIds.put(R.id.rating_not_likely_text, 10);
        sViewsWithIds.put(R.id.rating_likely_text, 11);
        sViewsWithIds.put(R.id.rating_feedback_input_layout, 12);
        sViewsWithIds.put(R.id.rating_feedback_input, 13);
        sViewsWithIds.put(R.id.rating_submit_button, 14);
    }

    public final LinearLayout sheetContainer;
    public final View colorIndicator;
    public final TextView nameText;
    public final TextView descriptionText;
    public final TextView fuelText;
    public final TextView plateNumberText;
    public final FrameLayout carImageContainer;
    public final TextView questionText;
    public final LinearLayout ratingNumbersContainer;
    public final TextView notLikelyText;
    public final TextView likelyText;
    public final TextInputLayout feedbackInputLayout;
    public final TextInputEditText feedbackInput;
    public final Button submitButton;

    public RatingBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private RatingBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sheetContainer = (LinearLayout) bindings[1];
        this.colorIndicator = (View) bindings[2];
        this.nameText = (TextView) bindings[3];
        this.descriptionText = (TextView) bindings[4];
        this.fuelText = (TextView) bindings[5];
        this.plateNumberText = (TextView) bindings[6];
        this.carImageContainer = (FrameLayout) bindings[7];
        this.questionText = (TextView) bindings[8];
        this.ratingNumbersContainer = (LinearLayout) bindings[9];
        this.notLikelyText = (TextView) bindings[10];
        this.likelyText = (TextView) bindings[11];
        this.feedbackInputLayout = (TextInputLayout) bindings[12];
        this.feedbackInput = (TextInputEditText) bindings[13];
        this.submitButton = (Button) bindings[14];
        root.setTag(null);
        setRootTag(root);
    }

    public static RatingBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatingBottomSheetBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rating_bottom_sheet, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingBottomSheetBinding bind(View root) {
        return new RatingBottomSheetBinding(DataBindingUtil.getDefaultComponent(), root);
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
