package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.List;

import org.json.JSONObject;

import so.plotline.insights.PlotlineLifecycleTracker;
import so.plotline.insights.PlotlineSdk;

public class MessageHelper {
    public static void showMessage(Context context, String title, String message) {
        // Wraps the title and message in a ShowMessageTask and passes it to AsyncTaskRunner.
        AsyncTaskRunner.execute(new ShowMessageTask(context, title, message));
    }

    /**
     * Keeps the api key, opens the SDK's database and fetches the init data; events wait in the
     * queue until it is in.
     */
    public static void initialize(Context context, String apiKey, String userId) {
        PlotlineSdk sdk = PlotlineSdk.getInstance();
        sdk.apiKey = apiKey;
        sdk.setUserId(userId);
        sdk.initDatabase(context);
        PlotlineLifecycleTracker.reloadCampaigns();
    }

    /**
     * Takes the init data: the settings, the flows', studies' and journeys' triggers and the
     * widgets. Then the queued events run.
     */
    public static void applyInitData(JSONObject data) {
        PlotlineSdk sdk = PlotlineSdk.getInstance();
        sdk.setNetworkType(data.optString("networkType", sdk.getNetworkType()));
        sdk.setAnalyticsEnabled(data.optBoolean("analyticsEnabled", sdk.getAnalyticsEnabled()));
        sdk.setWidgetsEnabled(data.optBoolean("widgetsEnabled", sdk.getWidgetsEnabled()));
        sdk.setStoriesEnabled(data.optBoolean("storiesEnabled", sdk.getStoriesEnabled()));
        sdk.setMaxSessions(data.optInt("maxSessions", 0));
        if (data.has("allowedEvents")) sdk.setAllowedEvents(PlotlineUtils.toStringSet(data.optJSONArray("allowedEvents")));
        if (data.has("seenEvents")) sdk.setSeenEvents(PlotlineUtils.toStringSet(data.optJSONArray("seenEvents")));
        if (data.has("eventWhitelist")) sdk.setEventWhitelist(PlotlineUtils.toStringSet(data.optJSONArray("eventWhitelist")));
        if (data.has("excludedScreens")) sdk.setExcludedScreens(PlotlineUtils.toStringSet(data.optJSONArray("excludedScreens")));
        sdk.getSessionManager().setFlows(data.optJSONArray("flows"));
        sdk.getEventTracker().setStudies(data.optJSONArray("studies"));
        sdk.getUserTraits().setJourneys(data.optJSONArray("journeys"));
        if (data.has("widgets")) AsyncTaskRunner.execute(new WidgetInsertTask(data.optJSONArray("widgets"), true));
        sdk.isReady = true;
        sdk.setInAppDisabled(false);
        List<Pair<String, JSONObject>> queued = sdk.getEventQueue();
        sdk.clearEventQueue();
        for (Pair<String, JSONObject> event : queued) PlotlineEvents.trackEventWithProperties(event.first, event.second);
    }
}
