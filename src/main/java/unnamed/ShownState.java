package unnamed;

import android.app.Activity;

import org.json.JSONObject;

import so.plotline.insights.PlotlineSdk;

/** Reports that a campaign showed, and notes when it ended. */
public class ShownState {
    public final Activity activity;
    public final Campaign campaign;
    public boolean shown = false;
    public boolean ended = false;

    public ShownState(Activity activity, Campaign campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }

    public void markShown() {
        shown = true;
        try {
            CampaignApi.saveFlowAction(new JSONObject().put("action", "shown").put("flowId", campaign.id)
                    .put("stepId", campaign.stepId).put("screen", PlotlineSdk.getInstance().getActiveEventId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markEnded() {
        ended = true;
    }
}
