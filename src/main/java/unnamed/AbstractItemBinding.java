/*
 * Holds final references to the twelve views of an item layout so that a data binding subclass can
 * fill them in once, through its constructor. The constructor takes the views in a fixed
 * positional order that differs from the field order. It then hands the binding component, root
 * view and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemBinding extends ViewDataBinding {
  public final Button confirmButton;
  public final ImageView leadingIcon;
  public final AppCompatImageView titleIcon;
  public final TextView detailView;
  public final AppCompatImageView detailIcon;
  public final TextView valueView;
  public final AppCompatImageView valueIcon;

  public final TextView captionView;
  public final TextView hintView;
  public final AppCompatImageButton backButton;
  public final TextView badgeView;
  public final TextView titleView;

  /**
   * Views are passed by position, so swapping two arguments of the same type, such as titleView
   * and detailView, binds the wrong view without any error. The imageView parameter is stored in
   * leadingIcon.
   */
  public AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, AppCompatImageButton backButton, TextView titleView,
      AppCompatImageView titleIcon, TextView detailView, AppCompatImageView detailIcon,
      TextView valueView, AppCompatImageView valueIcon, TextView captionView, TextView hintView,
      ImageView imageView, TextView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.backButton = backButton;
    this.titleView = titleView;
    this.titleIcon = titleIcon;
    this.detailView = detailView;
    this.detailIcon = detailIcon;
    this.valueView = valueView;
    this.valueIcon = valueIcon;
    this.captionView = captionView;
    this.hintView = hintView;
    this.leadingIcon = imageView;
    this.badgeView = badgeView;
  }
}
