package unnamed;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import so.plotline.insights.FlowController;

/** A campaign pinned as a badge on the top end corner of an element. */
public class BadgeView implements FlowController.FlowView {
    public final Activity activity;
    public final View areaView;
    public final Campaign campaign;
    public final FlowController.ActionListener listener;
    public View badge;

    public BadgeView(Activity activity, View areaView, Campaign campaign, FlowController.ActionListener listener) {
        this.activity = activity;
        this.areaView = areaView;
        this.campaign = campaign;
        this.listener = listener;
        badge = ViewFactory.createView(activity, campaign, listener);
    }

    @Override
    public void show2() {
        if (badge == null || areaView == null) return;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        badge.post(() -> {
            RectF area = new BoundsLookup(areaView).rectFor(campaign.layout.offsetX, campaign.layout.offsetY);
            badge.setX(area.right - badge.getWidth() / 2f);
            badge.setY(area.top - badge.getHeight() / 2f);
        });
    }

    @Override
    public void dismiss() {
        if (badge != null && badge.getParent() != null) ((ViewGroup) badge.getParent()).removeView(badge);
    }

    @Override
    public boolean isShowing() {
        return badge != null && badge.getParent() != null;
    }

    @Override
    public void onAction(String campaignId, String elementName, String event, String target, String platform,
                         boolean dismiss, boolean needCleanup) {
        if (listener != null) listener.onAction(campaignId, elementName, event, target, platform, dismiss, needCleanup);
    }
}
