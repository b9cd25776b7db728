package unnamed;

import org.json.JSONObject;

/** Reports what the user did with a widget (shown, click). */
public class WidgetEventTracker {
    public static void track(String widgetId, String campaignId, String screen, String action, String label,
                             Boolean completed, String payload) {
        try {
            CampaignApi.saveFlowAction(new JSONObject().put("action", action).put("widgetId", widgetId)
                    .put("flowId", campaignId).put("screen", screen).put("elementId", label)
                    .put("completed", completed).put("target", payload));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
