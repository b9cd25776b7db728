/*
 * Shows the current campaign view on the main thread and, when there is a campaign callback,
 * reports the show and starts impression and shown tracking.
 */
package so.plotline.insights;

import unnamed.ImpressionState;
import unnamed.ShownState;

public class ShowFlowRunnable implements Runnable {
    public final ShowCampaignCallback outer;
    public final ImpressionState tracker;
    public final ShownState shown;

    public ShowFlowRunnable(ShowCampaignCallback showCampaignCallback,
                            ImpressionState tracker,
                            ShownState shown) {
        outer = showCampaignCallback;
        this.tracker = tracker;
        this.shown = shown;
    }

    @Override
    public void run() {
        // A failure to show also releases debug mode and clears the current flow. After that, the
        // auto-dismiss timer and the action listener find no flow to act on.
        try {
            FlowController.getInstance().currentFlow.show2();
            // Without a callback the view is still shown, but onShown is not reported and tracking
            // does not start.
            if (outer.callback != null) {
                outer.callback.onShown(outer.campaign.id);
                tracker.start();
                shown.markShown();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // if the flow fails to show, set debug to false
            PlotlineSdk.getInstance().setDebugMode(false);
            // reset the current flow
            FlowController.getInstance().currentFlow = null;
        }
    }
}
