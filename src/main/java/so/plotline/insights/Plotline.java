package so.plotline.insights;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import so.plotline.insights.Database.UserDatabase;

import unnamed.ElementStore;
import unnamed.EventQueue;
import unnamed.KeyValueStore;
import unnamed.ResultCallback;
import unnamed.WidgetEntity;
import unnamed.WidgetRefreshRegistry;

/**
 * The SDK's facade: the host app starts the SDK through init, and the SDK's own classes reach
 * its state through getInstance(). Every member hands on to PlotlineSdk.
 */
public final class Plotline {
    public static final Plotline instance = new Plotline();

    /** The facade the SDK's classes read the state through. */
    public static Plotline getInstance() {
        return instance;
    }

    /** Starts the SDK with an api key and a user id (the analytics app instance id). */
    public static void init(Context context, String apiKey, String userId) {
        PlotlineSdk.init(context, apiKey, userId);
    }

    /** Starts the SDK with an api key only: the SDK keeps its own user id. */
    public static void init(Context context, String apiKey) {
        PlotlineSdk.init(context, apiKey);
    }

    /** Sends user attributes. */
    public static void setAttributes(JSONObject attributes) {
        PlotlineSdk.setAttributes(attributes);
    }

    /** Tracks an event with its properties. */
    public static void track(String eventName, JSONObject properties) {
        PlotlineSdk.trackEvent(eventName, properties);
    }

    public PlotlineSdk sdk() {
        return PlotlineSdk.getInstance();
    }

    /** The resumed activity. */
    public Activity getCurrentActivity() {
        return sdk().getCurrentActivity();
    }

    /** Whether the init data is in, so pages may be inspected. */
    public boolean isReady() {
        return sdk().isReady();
    }

    /** Whether elements are looked for on screen (analytics on). */
    public boolean isAnalyticsEnabled() {
        return sdk().getAnalyticsEnabled();
    }

    /** The screen now tracked ("a:" name). */
    public String getActiveEventId() {
        return sdk().getActiveEventId();
    }

    /** The fragments of the resumed activity. */
    public List<Fragment> getFragments() {
        return sdk().getFragments();
    }

    /** Whether a capture session runs, in which no campaign is looked for. */
    public boolean isSessionStarted() {
        return sdk().getSessionStarted();
    }

    /** The flows and their triggers. */
    public ElementStore getSessionManager() {
        return sdk().getSessionManager();
    }

    /** Whether a campaign is on show (the in-progress guard). */
    public boolean isDebugMode() {
        return sdk().debugMode;
    }

    /** Milliseconds without scrolling before elements are looked for. */
    public long getSessionTimeout() {
        return sdk().getSessionTimeout();
    }

    /** Milliseconds between two inspections of a page. */
    public long getRetryInterval() {
        return sdk().getRetryInterval();
    }

    /** Whether the SDK logs. */
    public boolean isTrackingEnabled() {
        return sdk().trackingEnabled;
    }

    /** Start and click times of the campaigns being requested. */
    public Map<String, Pair<Long, Long>> getEventTimings() {
        return sdk().getEventTimings();
    }

    public String getRenderMode() {
        return sdk().getRenderMode();
    }

    /** Whether child fragments are searched too. */
    public boolean isAutoTrackEnabled() {
        return sdk().isAutoTrackEnabled();
    }

    public List<ResultCallback> getInAppMessages() {
        return sdk().getInAppMessages();
    }

    public void clearInAppMessages() {
        sdk().clearInAppMessages();
    }

    /** Sends the events waiting in the queue. */
    public void flushEvents() {
        EventQueue.flush();
    }

    public KeyValueStore getKeyValueStore() {
        return sdk().getKeyValueStore();
    }

    /** Seconds a video must last before its progress is reported. */
    public int getVideoProgressMinSeconds() {
        return sdk().videoProgressMinSeconds;
    }

    public PlotlineLifecycleTracker getLifecycleTracker() {
        return sdk().getLifecycleTracker();
    }

    /** Priority of each widget id. */
    public Map<String, Integer> getWidgetPriorities() {
        return sdk().getWidgetPriorities();
    }

    /** Keeps the widgets' data in memory. */
    public void setWidgetData(List<WidgetEntity> widgets) {
        sdk().setWidgetData(widgets);
    }

    /** Tells the widgets on screen to draw again. */
    public void refreshWidgets() {
        WidgetRefreshRegistry.getInstance().refreshAll();
    }

    public UserDatabase getUserDatabase() {
        return sdk().getUserDatabase();
    }

    public List<PlotlineWidget.RefreshCallback> getWidgets() {
        return sdk().getWidgets();
    }

    public void clearWidgets() {
        sdk().clearWidgets();
    }

    public void setOptInStatus(Boolean optIn) {
        sdk().setOptInStatus(optIn);
    }
}
