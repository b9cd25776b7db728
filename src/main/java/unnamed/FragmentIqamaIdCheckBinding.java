package unnamed;

import ae.velvolix.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.textfield.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_iqama_id_check: the toolbar, the national ID (Iqama) field, the re-entry visa question with its message, and the two next buttons.
 */
public class FragmentIqamaIdCheckBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.national_id_input_layout, 3);
        sViewsWithIds.put(R.id.national_id_edit_text, 4);
        sViewsWithIds.put(R.id.reentry_question_text, 5);
        sViewsWithIds.put(R.id.reentry_radio_group, 6);
        sViewsWithIds.put(R.id.radioYes, 7);
        sViewsWithIds.put(R.id.radioNo, 8);
        sViewsWithIds.put(R.id.reentry_layout, 9);
        sViewsWithIds.put(R.id.reentry_message_text, 10);
        sViewsWithIds.put(R.id.reentry_next_button, 11);
        sViewsWithIds.put(R.id.next_button, 12);
    }

    public final Toolbar toolbar;
    public final TextView descriptionText;
    public final TextInputLayout nationalIdInputLayout;
    public final EditText nationalIdEditText;
    public final TextView reentryQuestionText;
    public final RadioGroup reentryRadioGroup;
    public final RadioButton radioYes;
    public final RadioButton radioNo;
    public final View reentryLayout;
    public final TextView reentryMessageText;
    public final Button reentryNextButton;
    public final Button nextButton;

    public FragmentIqamaIdCheckBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentIqamaIdCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.nationalIdInputLayout = (TextInputLayout) bindings[3];
        this.nationalIdEditText = (EditText) bindings[4];
        this.reentryQuestionText = (TextView) bindings[5];
        this.reentryRadioGroup = (RadioGroup) bindings[6];
        this.radioYes = (RadioButton) bindings[7];
        this.radioNo = (RadioButton) bindings[8];
        this.reentryLayout = (View) bindings[9];
        this.reentryMessageText = (TextView) bindings[10];
        this.reentryNextButton = (Button) bindings[11];
        this.nextButton = (Button) bindings[12];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentIqamaIdCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentIqamaIdCheckBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_iqama_id_check, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentIqamaIdCheckBinding(null, root);
    }

    public static FragmentIqamaIdCheckBinding bind(View view) {
        return new FragmentIqamaIdCheckBinding(null, view);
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
