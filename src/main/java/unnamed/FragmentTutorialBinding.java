package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.TutorialData;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of fragment_tutorial (written by hand like the generated ones): one tutorial page, its
 * picture (the data's url), name and description, bound from the variable data.
 */
public class FragmentTutorialBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.description_text, 3);
    }

    public final ImageView image;
    public final TextView titleText;
    public final TextView descriptionText;

    @Nullable
    protected TutorialData data;
    private long dirtyFlags = -1L;

    public FragmentTutorialBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentTutorialBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentTutorialBinding(null, root);
    }

    public static FragmentTutorialBinding bind(View view) {
        return new FragmentTutorialBinding(null, view);
    }

    @Nullable
    public TutorialData getData() {
        return data;
    }

    public void setData(@Nullable TutorialData data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
        TutorialData data = this.data;
        TextViewBindingAdapter.setText(titleText, data == null ? null : data.getName());
        TextViewBindingAdapter.setText(descriptionText, data == null ? null : data.getDescription());
        ImageLoadingKt.loadImage(image, data == null ? null : data.getUrl(), null, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
