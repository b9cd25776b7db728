package unnamed;

import org.json.JSONObject;

import so.plotline.insights.PlotlineSdk;

/** Ends the capture mode: campaigns show again and the server forgets the capturing user. */
public class CaptureController {
    public static CaptureController instance;

    public static CaptureController getInstance() {
        if (instance == null) instance = new CaptureController();
        return instance;
    }

    public void stop() {
        ActivityFocusHelper.getInstance().registered = false;
        PlotlineSdk.setSessionStarted(false);
        CampaignApi.send(SdkApi::removePageCaptureUser, new JSONObject(), null);
    }
}
