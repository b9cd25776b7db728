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
 * The SDK's facade under its shrunk name: the host app starts the SDK through n0/m0, and the
 * SDK's own classes reach its state through D(). Every member hands on to PlotlineSdk.
 */
public final class b {
    public static final b instance = new b();

    /** The facade the SDK's classes read the state through. */
    public static b D() {
        return instance;
    }

    /** Starts the SDK with an api key and a user id (the analytics app instance id). */
    public static void n0(Context context, String apiKey, String userId) {
        PlotlineSdk.init(context, apiKey, userId);
    }

    /** Starts the SDK with an api key only: the SDK keeps its own user id. */
    public static void m0(Context context, String apiKey) {
        PlotlineSdk.init(context, apiKey);
    }

    /** Sends user attributes. */
    public static void k0(JSONObject attributes) {
        PlotlineSdk.setAttributes(attributes);
    }

    /** Tracks an event with its properties. */
    public static void Z0(String eventName, JSONObject properties) {
        PlotlineSdk.trackEvent(eventName, properties);
    }

    public PlotlineSdk sdk() {
        return PlotlineSdk.getInstance();
    }

    /** The resumed activity. */
    public Activity S() {
        return sdk().getCurrentActivity();
    }

    /** Whether the init data is in, so pages may be inspected. */
    public boolean C() {
        return sdk().isReady();
    }

    /** Whether elements are looked for on screen (analytics on). */
    public boolean Z() {
        return sdk().getAnalyticsEnabled();
    }

    /** The screen now tracked ("a:" name). */
    public String q() {
        return sdk().getActiveEventId();
    }

    /** The fragments of the resumed activity. */
    public List<Fragment> p() {
        return sdk().getFragments();
    }

    /** Whether a capture session runs, in which no campaign is looked for. */
    public boolean X() {
        return sdk().getSessionStarted();
    }

    /** The flows and their triggers. */
    public ElementStore y() {
        return sdk().getSessionManager();
    }

    /** Whether a campaign is on show (the in-progress guard). */
    public boolean d0() {
        return sdk().debugMode;
    }

    /** Milliseconds without scrolling before elements are looked for. */
    public long T() {
        return sdk().getSessionTimeout();
    }

    /** Milliseconds between two inspections of a page. */
    public long U() {
        return sdk().getRetryInterval();
    }

    /** Whether the SDK logs. */
    public boolean Y() {
        return sdk().trackingEnabled;
    }

    /** Start and click times of the campaigns being requested. */
    public Map<String, Pair<Long, Long>> H() {
        return sdk().getEventTimings();
    }

    public String z() {
        return sdk().getRenderMode();
    }

    /** Whether child fragments are searched too. */
    public boolean V() {
        return sdk().isAutoTrackEnabled();
    }

    public List<ResultCallback> B() {
        return sdk().getInAppMessages();
    }

    public void e() {
        sdk().clearInAppMessages();
    }

    /** Sends the events waiting in the queue. */
    public void M() {
        EventQueue.flush();
    }

    public KeyValueStore A() {
        return sdk().getKeyValueStore();
    }

    /** Seconds a video must last before its progress is reported. */
    public int K() {
        return sdk().videoProgressMinSeconds;
    }

    public PlotlineLifecycleTracker i() {
        return sdk().getLifecycleTracker();
    }

    /** Priority of each widget id. */
    public Map<String, Integer> R() {
        return sdk().getWidgetPriorities();
    }

    /** Keeps the widgets' data in memory. */
    public void T0(List<WidgetEntity> widgets) {
        sdk().setWidgetData(widgets);
    }

    /** Tells the widgets on screen to draw again. */
    public void g0() {
        WidgetRefreshRegistry.getInstance().refreshAll();
    }

    public UserDatabase r() {
        return sdk().getUserDatabase();
    }

    public List<PlotlineWidget.RefreshCallback> h0() {
        return sdk().getWidgets();
    }

    public void h() {
        sdk().clearWidgets();
    }

    public void D0(Boolean optIn) {
        sdk().setOptInStatus(optIn);
    }
}
