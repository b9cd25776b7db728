package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import so.plotline.insights.FlowController;

/**
 * A campaign's video in a small window in the corner; the screen behind it stays usable and the
 * back key closes it.
 */
public class PlotlinePipVideo extends Dialog {
    public final Campaign campaign;

    public PlotlinePipVideo(Activity activity, Campaign campaign) {
        super(activity, StyleIds.plotline_pip_transparent);
        this.campaign = campaign;
    }

    /** Null when the campaign has no view to show. */
    public static PlotlinePipVideo create(Activity activity, FlowController.ActionListener listener, Campaign campaign) {
        View content = ViewFactory.createView(activity, campaign, listener);
        if (content == null) return null;
        PlotlinePipVideo pip = new PlotlinePipVideo(activity, campaign);
        pip.setContentView(content);
        Window window = pip.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.END);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pip.setCanceledOnTouchOutside(false);
        pip.setOnCancelListener(dialog -> {
            if (listener != null) listener.onAction(campaign.id, null, null, null, null, false, true);
        });
        return pip;
    }
}
