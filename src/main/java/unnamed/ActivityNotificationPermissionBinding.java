package unnamed;

import ae.velvolix.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_notification_permission: the texts the screen fills from SharedPrefs, the
 * allow button and the close button. The layout has no icons, so the icon fields stay null.
 */
public class ActivityNotificationPermissionBinding extends AbstractItemBinding {

    public ActivityNotificationPermissionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (Button) root.findViewById(R.id.allow_notifications_button),
                (AppCompatImageButton) root.findViewById(R.id.btn_close),
                (TextView) root.findViewById(R.id.titleView),
                (AppCompatImageView) null,
                (TextView) root.findViewById(R.id.detailView),
                (AppCompatImageView) null,
                (TextView) root.findViewById(R.id.valueView),
                (AppCompatImageView) null,
                (TextView) root.findViewById(R.id.captionView),
                (TextView) root.findViewById(R.id.hintView),
                (ImageView) null,
                (TextView) root.findViewById(R.id.badgeView));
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
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
