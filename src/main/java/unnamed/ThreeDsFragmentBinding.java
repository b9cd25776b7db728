/*
 * Binding for the frag_three_ds layout, which holds a single WebView. The static inflate methods
 * build it through ViewDataBinding.inflateInternal, and the one-argument form uses the default
 * binding component.
 */
package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ThreeDsFragmentBinding extends ViewDataBinding {
   public final WebView webView;

   public ThreeDsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.webView = webView;
   }

   public static ThreeDsFragmentBinding inflate(LayoutInflater inflater) {
      // Delegates to the two-argument form with DataBindingUtil's default component, so callers
      // need not supply one.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ThreeDsFragmentBinding inflate(LayoutInflater inflater, Object component) {
      // Inflated with no parent and attachToParent false, so the caller must add getRoot() to a
      // container itself.
      return (ThreeDsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_three_ds, null, false, component);
   }
}
