/*
 * Receives the built campaign view from FlowController and puts it on screen: it stores the view
 * as the current flow, posts the show to the main thread, and optionally arms an auto-dismiss
 * timer. A null view or a started session cancels the campaign and releases debug mode.
 */
package so.plotline.insights;

import android.os.Handler;
import android.os.Looper;

import unnamed.Campaign;
import unnamed.DelayedTask;
import unnamed.ImpressionState;
import unnamed.ShownState;
import unnamed.AsyncTaskRunner;

public class ShowCampaignCallback implements FlowController.FlowReadyListener {
    public final FlowController.CampaignCallback callback;
    public final Campaign campaign;

    public ShowCampaignCallback(FlowController.CampaignCallback callback, Campaign campaign) {
        this.callback = callback;
        this.campaign = campaign;
    }

    @Override
    public void onFlowReady(FlowController.FlowView flowView, ImpressionState tracker, ShownState shown) {
        // A started session takes precedence over a ready view, so the campaign is dropped and
        // debug mode released.
        if (flowView == null || PlotlineSdk.getInstance().getSessionStarted()) {
            PlotlineSdk.getInstance().setDebugMode(false);
            return;
        }
        // Stored before posting, because ShowFlowRunnable reads the view from the controller, not
        // from this callback.
        FlowController.getInstance().currentFlow = flowView;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ShowFlowRunnable(this, tracker, shown));
        // The timer fires the same action path as a user dismissal, with no action, dismiss true
        // and the last flag true. It skips the action when the current flow has been cleared in
        // the meantime.
        if (campaign.autoDismissDelay > 0) {
            FlowController.getInstance().autoDismissTask = new DelayedTask(() -> {
                if (FlowController.getInstance().currentFlow == null) {
                    return;
                }
                FlowController.getInstance().currentFlow.onAction(
                        campaign.id, null, null, null,
                        null, true, true);
            }, campaign.autoDismissDelay);
            AsyncTaskRunner.execute(FlowController.getInstance().autoDismissTask);
        }
    }
}
