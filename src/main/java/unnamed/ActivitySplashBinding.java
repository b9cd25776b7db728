package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_splash: no variables, only the views the splash screen drives.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_logo, 2);
        sViewsWithIds.put(R.id.splash_content, 3);
        sViewsWithIds.put(R.id.splash_details, 4);
        sViewsWithIds.put(R.id.pb_loader, 5);
        sViewsWithIds.put(R.id.layout_retry, 6);
        sViewsWithIds.put(R.id.debug_options, 7);
        sViewsWithIds.put(R.id.btn_proceed, 8);
        sViewsWithIds.put(R.id.btn_mock_location, 9);
    }

    public final Toolbar toolbar;
    public final ImageView toolbarLogo;
    public final LinearLayout splashContent;
    public final TextView splashDetails;
    public final ProgressBar pbLoader;
    public final LinearLayout layoutRetry;
    public final LinearLayout debugOptions;
    public final Button btnProceed;
    public final Button btnMockLocation;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarLogo = (ImageView) bindings[2];
        this.splashContent = (LinearLayout) bindings[3];
        this.splashDetails = (TextView) bindings[4];
        this.pbLoader = (ProgressBar) bindings[5];
        this.layoutRetry = (LinearLayout) bindings[6];
        this.debugOptions = (LinearLayout) bindings[7];
        this.btnProceed = (Button) bindings[8];
        this.btnMockLocation = (Button) bindings[9];
        root.setTag(null);
        setRootTag(root);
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
