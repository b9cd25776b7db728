package unnamed;

import org.json.JSONObject;

/** Reports a user's action on a flow to the server. */
public class AnalyticsHelper {
    public static void trackClick(String screen, String flowId, String fragment, String action, String elementId,
                                  boolean completed, String target, JSONObject rewardData) {
        try {
            CampaignApi.saveFlowAction(new JSONObject().put("action", action).put("flowId", flowId)
                    .put("screen", screen).put("fragment", fragment).put("elementId", elementId)
                    .put("completed", completed).put("target", target).put("rewardData", rewardData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
