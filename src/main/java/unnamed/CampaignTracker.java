package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Reports what the user did with a push notification. */
public class CampaignTracker {
    public static void trackEvent(Context context, String notificationId, String campaignId, String action) {
        try {
            CampaignApi.send(SdkApi::savePushAction, new JSONObject().put("notificationId", notificationId)
                    .put("campaignId", campaignId).put("action", action), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
