package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of fragment_contact: the rate, phone, email and link rows and the social buttons, with
 * one variable, the contact config; its phone number and email address are shown in their rows.
 */
public class FragmentContactBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rate, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.tv_email, 3);
        sViewsWithIds.put(R.id.tv_link, 4);
        sViewsWithIds.put(R.id.imgbtn_fb, 5);
        sViewsWithIds.put(R.id.imgbtn_twitter, 6);
        sViewsWithIds.put(R.id.imgbtn_instagram, 7);
    }

    public final TextView tvRate;
    public final TextView tvPhone;
    public final TextView tvEmail;
    public final TextView tvLink;
    public final ImageButton imgbtnFb;
    public final ImageButton imgbtnTwitter;
    public final ImageButton imgbtnInstagram;

    private ContactInfo mContactInfo;
    /** Bit 1: contactInfo changed; bit 2: full invalidation. */
    private long mDirtyFlags = -1L;

    public FragmentContactBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvRate = (TextView) bindings[1];
        this.tvPhone = (TextView) bindings[2];
        this.tvEmail = (TextView) bindings[3];
        this.tvLink = (TextView) bindings[4];
        this.imgbtnFb = (ImageButton) bindings[5];
        this.imgbtnTwitter = (ImageButton) bindings[6];
        this.imgbtnInstagram = (ImageButton) bindings[7];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ContactInfo getContactInfo() {
        return mContactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.mContactInfo = contactInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 1 is "about" in the app's BR ids: the about config the screen binds.
        if (1 == variableId) {
            setContactInfo((ContactInfo) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((flags & 3L) != 0) {
            ContactInfo info = mContactInfo;
            TextViewBindingAdapter.setText(tvPhone, info != null ? info.getContactUs() : null);
            TextViewBindingAdapter.setText(tvEmail, info != null ? info.getEmail() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
