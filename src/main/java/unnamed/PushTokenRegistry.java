package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Tells the server the device's push token and whether notifications are allowed. */
public class PushTokenRegistry {
    public static void register(Context context, String token, String provider) {
        try {
            CampaignApi.send(SdkApi::registerPushToken, new JSONObject().put("token", token).put("provider", provider), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPermissionChanged(boolean granted) {
        try {
            CampaignApi.send(SdkApi::savePushPermission, new JSONObject().put("isPushPermissionGranted", granted), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
