/*
 * Data-binding holder for the custom alert message item layout: it keeps the layout's text view
 * and inflates that layout through ViewDataBinding with a chosen binding component.
 */
package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AlertMessageItemBinding extends ViewDataBinding {

  public final TextView messageView;

  public AlertMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
  }

  public static AlertMessageItemBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the alert message item with the given binding component.
   */
  @Deprecated
  public static AlertMessageItemBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root itself;
    // the cast requires the layout to generate this binding class.
    return (AlertMessageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_alert_message, null, false, bindingComponent);
  }
}
