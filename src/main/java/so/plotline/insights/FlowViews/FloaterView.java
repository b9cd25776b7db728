package so.plotline.insights.FlowViews;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import so.plotline.insights.FlowController;

import unnamed.Campaign;
import unnamed.PlotlineUtils;
import unnamed.UiUtils;
import unnamed.ViewFactory;

/** A campaign that floats, gently bobbing, in a corner over the screen. */
public class FloaterView {
    public final Activity activity;
    public final View view;
    public final FrameLayout.LayoutParams params;

    public FloaterView(Activity activity, View view, FrameLayout.LayoutParams params) {
        this.activity = activity;
        this.view = view;
        this.params = params;
    }

    /** Null when the campaign has no view to show. */
    public static FloaterView create(Activity activity, Campaign campaign, FlowController.ActionListener listener) {
        View view = ViewFactory.createView(activity, campaign, listener);
        if (view == null) return null;
        String position = campaign.layout.floaterSettings.position;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                (position.startsWith("TOP") ? Gravity.TOP : Gravity.BOTTOM) | (position.endsWith("LEFT") ? Gravity.START : Gravity.END));
        int margin = (int) UiUtils.dpToPx(16);
        params.setMargins(margin, margin, margin, margin);
        return new FloaterView(activity, view, params);
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, params);
        PlotlineUtils.startBobbing(view);
    }

    public void dismiss() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public boolean isShowing() {
        return view.getParent() != null;
    }
}
