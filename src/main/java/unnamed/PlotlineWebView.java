/*
 * Hosts web content from a layout element in a WebView, with JavaScript, DOM storage and media
 * playback without a user gesture enabled. Page scripts call JsBridge.onClick, which adds the
 * current campaign id and forwards the event through the event listener interface to the flow
 * controller's action listener. FullscreenChromeClient handles full-screen video by moving the
 * page's custom view into a full-screen dialog. It saves the activity's system UI visibility and
 * orientation first and restores both when the view is hidden.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import so.plotline.insights.FlowController;

public class PlotlineWebView extends WebView {
   public Activity activity;
   public FullscreenChromeClient chromeClient;

   @SuppressLint({"SetJavaScriptEnabled"})
   public PlotlineWebView(Context context, LayoutElement element, FlowController.ActionListener actionListener) {
      super(context);
      // The chrome client uses this activity for window flags, orientation and the dialog.
      this.activity = PlotlineEvents.findActivity(context);
      this.getSettings().setJavaScriptEnabled(true);
      this.getSettings().setDomStorageEnabled(true);
      this.getSettings().setMediaPlaybackRequiresUserGesture(false);
      this.chromeClient = new FullscreenChromeClient();
      this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      this.setWebChromeClient(this.chromeClient);
      // Both tags must appear for the value to be loaded as inline markup with no base URL;
      // anything else, such as a bare address, is loaded as a URL.
      if (element.value.contains("<html>") && element.value.contains("</html>")) {
         this.loadDataWithBaseURL(null, element.value, "text/html", "UTF-8", null);
      } else {
         this.loadUrl(element.value);
      }

      PlotlineEventListener plotlineEventListener = new PlotlineEventListener() {
         public void onEvent(String jsEventName, String campaignId, String screenName, String widgetId, String widgetValue, Boolean closeAfterProcessing, Boolean globalDismiss) {
            // A null action listener makes page events do nothing.
            if (actionListener != null) {
               actionListener.onAction(jsEventName, campaignId, screenName, widgetId, widgetValue, closeAfterProcessing, globalDismiss);
            }

         }
      };
      this.addJsBridge(context, plotlineEventListener);
   }

   public void addJsBridge(Context context, PlotlineEventListener listener) {
      // Page scripts reach JsBridge as a global object under this name; only its
      // @JavascriptInterface methods can be called.
      this.addJavascriptInterface(new JsBridge(context, listener), "Plotline");
   }

   public class JsBridge {
      public Context context;
      public PlotlineEventListener listener;

      public JsBridge(Context context, PlotlineEventListener listener1) {
         this.context = context;
         this.listener = listener1;
      }

      @JavascriptInterface
      public void onClick(String jsEventName, String widgetId, String widgetValue, String gaId, boolean closeAfterProcessing, boolean globalDismiss) {
         try {
            if (this.listener != null) {
               this.listener.onEvent(FlowController.getCurrentCampaignId(), jsEventName, widgetId, widgetValue, gaId, closeAfterProcessing, globalDismiss);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   public interface PlotlineEventListener {
      void onEvent(String jsEventName, String campaignId, String screenName, String widgetId, String widgetValue, Boolean closeAfterProcessing, Boolean globalDismiss);
   }

   public class FullscreenChromeClient extends WebChromeClient {
      public AlertDialog fullscreenDialog;
      public View customView;
      public int originalOrientation;
      public int originalSystemUiVisibility;
      public CustomViewCallback customViewCallback;

      public void onHideCustomView() {
         try {
            if (this.fullscreenDialog != null) {
               this.fullscreenDialog.dismiss();
               // Cleared so that a later show starts with a fresh dialog.
               this.fullscreenDialog = null;
            }
            PlotlineWebView.this.activity.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            PlotlineWebView.this.activity.setRequestedOrientation(this.originalOrientation);
            // Tells the WebView that the custom view is gone.
            this.customViewCallback.onCustomViewHidden();
            this.customView = null;
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

      public void onShowCustomView(View view, CustomViewCallback callback) {
         try {
            // A second show while one is active hides the current view instead of showing the new
            // one.
            if (this.customView != null) {
               this.onHideCustomView();
               return;
            }

            this.customView = view;
            // Visibility and orientation are saved before anything changes so that
            // onHideCustomView can restore them.
            this.originalSystemUiVisibility = PlotlineWebView.this.activity.getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = PlotlineWebView.this.activity.getRequestedOrientation();
            this.customViewCallback = callback;
            AlertDialog.Builder builder = new AlertDialog.Builder(PlotlineWebView.this.activity, StyleResources.FullScreenDialogStyle);
            // Not cancelable, so the back key and outside touches do not dismiss it; leaving goes
            // through onHideCustomView.
            builder.setCancelable(false);
            this.fullscreenDialog = builder.create();
            FrameLayout decor = (FrameLayout)this.fullscreenDialog.getWindow().getDecorView();
            // The custom view fills the dialog's decor in both directions.
            decor.addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Window window = this.fullscreenDialog.getWindow();
            if (window != null) {
               WindowManager.LayoutParams params = window.getAttributes();
               params.width = WindowManager.LayoutParams.MATCH_PARENT;
               params.height = WindowManager.LayoutParams.MATCH_PARENT;
            }

            this.fullscreenDialog.show();
            // Flags are set after show, on the shown dialog's root view.
            this.fullscreenDialog.getWindow().getDecorView().getRootView().setSystemUiVisibility(3846);
            // Lets the user rotate freely while in full screen.
            PlotlineWebView.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

      public Bitmap getDefaultVideoPoster() {
         // A 10 by 10 ARGB_8888 bitmap is returned as the poster shown before a video plays.
         return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
      }

      public FullscreenChromeClient() {
      }
   }
}
