package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/** Times how long a campaign stays on screen and reports it when it goes. */
public class ImpressionState {
    public final Activity activity;
    public final Campaign campaign;
    public boolean tracking = false;
    public long startTime;

    public ImpressionState(Activity activity, Campaign campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }

    public void start() {
        tracking = true;
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        tracking = false;
        try {
            CampaignApi.saveFlowAction(new JSONObject().put("action", "impression").put("flowId", campaign.id)
                    .put("stepId", campaign.stepId).put("duration", System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
