/*
 * Abstract data binding for the frag_auth_redirection layout, exposing its single WebView. The
 * static inflate methods build it through inflateInternal with no parent and without attaching;
 * the one-argument form supplies DataBindingUtil's default component.
 */
package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final WebView webView;

    public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBinding inflate(LayoutInflater inflater, Object root) {
        // The second argument is handed to inflateInternal as the binding component, not as a
        // parent view.
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_auth_redirection, null, false, root);
    }
}
