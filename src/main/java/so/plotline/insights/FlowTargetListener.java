/*
 * Turns a located element into an element-anchored campaign view. It checks the element's bounds,
 * builds a tooltip, coachmark or badge view from them, and passes the view to the ready listener.
 * FlowController.showCampaign creates it for element types and hands it to the element service as
 * the lookup callback. Its fields keep everything that callback needs, and CoachmarkCallback reads
 * campaign and listener back from it.
 */
package so.plotline.insights;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BadgeView;
import unnamed.BoundsLookup;
import unnamed.Campaign;
import unnamed.CoachmarkView;
import unnamed.DialogConfigBuilder;
import unnamed.ImpressionState;
import unnamed.PlotlineUi;
import unnamed.ShownState;
import unnamed.TooltipView;
import unnamed.TransformCallback;
import unnamed.UiUtils;

/**
 * Receives the element lookup result. It reports null to the ready listener when the element is
 * missing, unresolved or off screen.
 */
public class FlowTargetListener implements TransformCallback {
    public final FlowController.FlowReadyListener readyListener;
    public final FlowController.ActionListener listener;
    public final Activity activity;
    public final Campaign campaign;
    public final ImpressionState tracker;
    public final ShownState shown;
    public final FlowController.CampaignCallback callback;

    public FlowTargetListener(FlowController.FlowReadyListener readyListener,
                              ImpressionState tracker,
                              ShownState shown,
                              Campaign campaign,
                              Activity activity,
                              FlowController.CampaignCallback callback,
                              FlowController.ActionListener listener) {
        this.readyListener = readyListener;
        this.tracker = tracker;
        this.shown = shown;
        this.campaign = campaign;
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void accept(BoundsLookup lookup) {
        // A null lookup means the element was not found, and the campaign is dropped without
        // marking it complete.
        if (lookup == null) {
            readyListener.onFlowReady(null, tracker, shown);
            return;
        }
        // Both rectangles come from the same lookup with the layout offsets. Either being null
        // drops the campaign.
        RectF highlightBounds = lookup.rectFor(campaign.layout.offsetX,
                campaign.layout.offsetY);
        RectF targetBounds = lookup.rectFor(campaign.layout.offsetX,
                campaign.layout.offsetY);
        if (targetBounds == null || highlightBounds == null) {
            readyListener.onFlowReady(null, tracker, shown);
            return;
        }

        // An element outside the campaign's screen bounds counts as completed before null is
        // reported, so the caller is not left waiting.
        if (!UiUtils.isRectOnScreen(activity, highlightBounds, campaign.screenBounds)) {
            if (callback != null) callback.onComplete(campaign.id);
            readyListener.onFlowReady(null, tracker, shown);
            return;
        }

        // Published on the controller only after every check has passed, so it stays null for
        // dropped campaigns.
        FlowController.getInstance().highlightBounds = highlightBounds;
        FlowController.FlowView flowView = null;
        switch (campaign.type) {
            // These three types share the tooltip view, which receives both rectangles and the
            // action listener.
            case "SPOTLIGHT":
            case "BANNER":
            case "TOOLTIP":
                TooltipView.Builder tooltipBuilder = new TooltipView.Builder(activity)
                        .setCampaign(campaign)
                        .setTargetBounds(targetBounds)
                        .setHighlightBounds(highlightBounds)
                        .setListener(listener);
                TooltipView tooltipView = tooltipBuilder.build();
                // Only when attaching is requested and the campaign does not position itself is
                // the view found again and the tooltip bound to it. A missing view leaves the
                // tooltip unattached.
                if (campaign.attachToElement && !campaign.isSelfPositioned) {
                    View view = PlotlineUi.getComponents().getElementService().findView(
                            activity, campaign.clientFragmentId, campaign.clientElementId);
                    if (view != null) tooltipView.attachTo(view);
                }
                flowView = tooltipView;
                break;
            case "COACHMARK":
                // The coachmark hole uses the target rectangle truncated to whole pixels. The
                // corner radius is half the highlight width passed through pxToDp, for example
                // left 20 and right 140 giving 60 before conversion.
                DialogConfigBuilder builder = DialogConfigBuilder.create(
                                new Rect((int) targetBounds.left,
                                        (int) targetBounds.top,
                                        (int) targetBounds.right,
                                        (int) targetBounds.bottom),
                                "", "")
                        .setCornerRadius(
                                (int) UiUtils.pxToDp(
                                        (highlightBounds.right - highlightBounds.left) / 2))
                        .applyCampaign(campaign, activity)
                        .setListenerBuilder(listener);

                // The coachmark is added over the decor view at full size, so it covers the whole
                // window, and the content view is given to it as well.
                ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
                ViewGroup.LayoutParams params =
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                ViewGroup content = root.findViewById(android.R.id.content);
                // CoachmarkCallback receives this object so the view's open and dismiss events
                // reach the same action listener.
                CoachmarkView coachmarkView = new CoachmarkView(activity, root, content,
                        builder, new CoachmarkCallback(this));
                FlowController.FlowView coachmarkFlowView = new FlowController.FlowView() {
                    @Override
                    public void show2() {
                        // Nothing is added to the window until show2 runs, which ShowFlowRunnable
                        // does on the main thread.
                        root.addView(coachmarkView, params);
                    }

                    @Override
                    public void dismiss() {
                        // Dismissal goes through the coachmark's own hide rather than removing the
                        // view directly.
                        coachmarkView.hide(true);
                    }

                    @Override
                    public boolean isShowing() {
                        return coachmarkView != null && coachmarkView.isShowing();
                    }

                    @Override
                    public void onAction(String campaignId, String elementName,
                                         String event, String target, String platform,
                                         boolean dismiss, boolean needCleanup) {
                        if (listener != null)
                            listener.onAction(campaignId, elementName,
                                    event, target, platform, dismiss, needCleanup);
                    }
                };
                flowView = coachmarkFlowView;
                break;
            case "BADGE":
                // The element's view is looked up again for the badge. It may be null here and is
                // passed through as is.
                View areaView = PlotlineUi.getComponents().getElementService().findView(
                        activity, campaign.clientFragmentId, campaign.clientElementId);
                flowView = new BadgeView(activity, areaView, campaign, listener);
                break;
            // Any other type returns without calling the ready listener.
            default:
                return;
        }
        readyListener.onFlowReady(flowView, tracker, shown);
    }
}
