package unnamed;

import ae.velvolix.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_host_eligibility_registration (written by hand like the generated ones): the P2P card, the eligibility questions container, the licence photo and Submit.
 */
public class FragmentHostEligibilityRegistrationBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.questions_container, 4);
        sViewsWithIds.put(R.id.photo_container, 5);
        sViewsWithIds.put(R.id.photo_image, 6);
        sViewsWithIds.put(R.id.submit_button, 7);
    }

    public final ImageView cardImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final LinearLayout questionsContainer;
    public final FrameLayout photoContainer;
    public final ImageView photoImage;
    public final Button submitButton;

    public FragmentHostEligibilityRegistrationBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentHostEligibilityRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        this.questionsContainer = (LinearLayout) bindings[4];
        this.photoContainer = (FrameLayout) bindings[5];
        this.photoImage = (ImageView) bindings[6];
        this.submitButton = (Button) bindings[7];
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentHostEligibilityRegistrationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHostEligibilityRegistrationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_host_eligibility_registration, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentHostEligibilityRegistrationBinding(null, root);
    }

    public static FragmentHostEligibilityRegistrationBinding bind(View view) {
        return new FragmentHostEligibilityRegistrationBinding(null, view);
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
