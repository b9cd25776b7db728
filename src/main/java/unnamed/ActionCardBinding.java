/*
 * Base data binding for a card layout with a button, an image, a subtitle and a title. It holds
 * the bound view references and three string variables. Setting the text through setActionText,
 * setSubtitle and setTitle is left to a concrete subclass.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionCardBinding extends ViewDataBinding {
   public final Button actionButton;
   public final AppCompatImageView iconView;
   public final TextView subtitleView;
   public final TextView titleView;
   public String actionText;
   public String subtitleText;
   public String titleText;

   /**
    * The first three arguments go unchanged to ViewDataBinding. The four views are stored in final
    * fields, so each binding keeps the same view objects for its whole life.
    */
   public ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, AppCompatImageView iconView, TextView subtitleView, TextView titleView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.actionButton = actionButton;
      this.iconView = iconView;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
   }

   public abstract void setActionText(String text);

   public abstract void setSubtitle(String text);

   public abstract void setTitle(String text);
}
