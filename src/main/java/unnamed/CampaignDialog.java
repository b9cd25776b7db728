/*
 * Shows a campaign's view inside a transparent dialog and sends touches that land on an embedded
 * WebView straight to that WebView. create builds the dialog, stores the campaign and listener,
 * and asks ViewFactory for the content view, returning null if none is made. attachContent styles
 * the layout from the campaign, adds the view, finds the first WebView and, once layout has run,
 * records that WebView's screen bounds. dispatchTouchEvent routes events using those bounds, and
 * cancelling the dialog reports back to the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import so.plotline.insights.FlowController;

/**
 * Custom dialog to show a campaign but also pass the touch events on the webView.
 */
public class CampaignDialog extends Dialog {

  public WebView webView;
  /**
   * Screen-space rectangle of webView; it stays null until updateBounds has run after layout.
   */
  public RectF bounds;
  public Campaign campaign;
  public FlowController.ActionListener listener;

  public CampaignDialog(Context context) {
    super(context, StyleResources.plotline_dialog_transparent);
    View content = LayoutInflater.from(context).inflate(LayoutIds.plotline_dialog_layout, null);
    setContentView(content);
    // Cancelling goes through onCancelled so the listener learns the campaign was closed.
    setOnCancelListener(this::onCancelled);
  }

  public static CampaignDialog create(Activity activity, Campaign campaign, FlowController.ActionListener listener) {
    CampaignDialog campaignDialog = new CampaignDialog(activity);
    campaignDialog.setCampaign(campaign);
    campaignDialog.setListener(listener);

    View content = ViewFactory.createView(activity, campaign, listener);
    // Campaign and listener are already set, but a null view means there is nothing to show, so
    // the caller gets null instead of a dialog.
    if (content == null) return null;

    campaignDialog.attachContent(content);
    return campaignDialog;
  }

  /**
   * Depth-first search: returns the view itself if it is a WebView, otherwise the first WebView
   * found among its children in child order, or null.
   */
  public static WebView findWebView(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        WebView webView = findWebView(group.getChildAt(i));
        if (webView != null) {
          return webView;
        }
      }
    }
    return null;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Passes touch events to the webview if it's inside the dialog.
    // This enables us to click links in the WebView inside dialog.
    try {
      // Raw coordinates are used because bounds is in screen space; if bounds is still null the
      // exception is caught and the event falls through to normal dialog handling.
      if (webView != null && bounds.contains(ev.getRawX(), ev.getRawY())) {
        return webView.dispatchTouchEvent(ev);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.dispatchTouchEvent(ev);
  }

  public void dismissSafely() {
    try {
      dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void onCancelled(DialogInterface dialogInterface) {
    if (listener != null) {
      // Cancellation is reported with the campaign id, null action fields and the last boolean set
      // to true.
      listener.onAction(campaign.id, null, null, null, null, false, true);
    }
  }

  public void setCampaign(Campaign campaign) {
    this.campaign = campaign;
  }

  public void setListener(FlowController.ActionListener listener) {
    this.listener = listener;
  }

  public final void updateBounds() {
    try {
      int[] loc = new int[2];
      webView.getLocationOnScreen(loc);
      // The WebView's top-left screen position plus its size gives the rectangle, e.g. location
      // (40, 300) with size 1000x600 gives (40, 300, 1040, 900).
      bounds = new RectF(loc[0], loc[1], loc[0] + webView.getWidth(), loc[1] + webView.getHeight());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void attachContent(View content) {
    LinearLayout linearLayout = findViewById(IdResources.ll_dialog_layout);

    if (campaign != null) {
      if (StringChecks.isNotBlank(campaign.content.style.backgroundColor)) {
        linearLayout.setBackgroundColor(Color.parseColor(campaign.content.style.backgroundColor));
      }

      if (campaign.content.style.cornerRadius != 0
          && StringChecks.isNotBlank(campaign.content.style.backgroundColor)) {
        // The radius is given in dp and converted to pixels; all eight entries (x and y for each
        // of the four corners) get the same value, and this rounded drawable replaces the plain
        // background set above.
        float radius = UiUtils.dpToPx(campaign.content.style.cornerRadius);
        float[] radii = new float[8];
        for (int i = 0; i < radii.length; ++i) radii[i] = radius;

        ShapeDrawable res = new ShapeDrawable(new RoundRectShape(radii, null, null));
        res.getPaint().setColor(Color.parseColor(campaign.content.style.backgroundColor));
        linearLayout.setBackground(res);
      }

      linearLayout.addView(content);

      webView = findWebView(content);
      if (webView != null) {
        // Posting defers the measurement until the WebView has been laid out, because before that
        // its location and size read as zero.
        webView.post(this::updateBounds);
      }
    } else {
      // Without a campaign there is nothing to style or show, so the dialog closes itself.
      dismissSafely();
    }
  }
}
