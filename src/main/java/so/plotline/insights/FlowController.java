/*
 * Starts, renders and handles Plotline campaigns, and runs the floating capture button.
 * startCampaign waits for the load timeout, loads video assets and then calls showCampaign.
 * showCampaign builds one action listener per campaign and either builds the view directly in
 * createFlowView or first locates the target element, passing the result to a FlowReadyListener.
 * The singleton holds the shared state: the current flow, the current campaign, the auto-dismiss
 * timer and the highlight bounds. The campaign id check in the listener depends on currentCampaign
 * being set before the view can raise actions.
 */
package so.plotline.insights;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import so.plotline.insights.FlowViews.FloaterView;
import so.plotline.insights.FlowViews.FullPageDialog.FlowActivity;

import unnamed.ActivityFocusHelper;
import unnamed.AnalyticsHelper;
import unnamed.BoundsLookup;
import unnamed.Campaign;
import unnamed.CampaignLoadTask;
import unnamed.DelayedTask;
import unnamed.FloatingButtonDialog;
import unnamed.FlowTrigger;
import unnamed.IdResources;
import unnamed.ImpressionState;
import unnamed.JsonArrayCallback;
import unnamed.PlotlineBottomSheet;
import unnamed.CampaignDialog;
import unnamed.PlotlineEvents;
import unnamed.PlotlineFullPageDialog;
import unnamed.PlotlineLogger;
import unnamed.PlotlinePipVideo;
import unnamed.PlotlineUi;
import unnamed.PlotlineUtils;
import unnamed.PushPermissionHelper;
import unnamed.RewardManager;
import unnamed.ShownState;
import unnamed.AsyncTaskRunner;
import unnamed.TransformCallback;
import unnamed.UiUtils;
import unnamed.VideoLoader;

public class FlowController {
    /**
     * Set by ShowCampaignCallback once a view is ready. The action listener dismisses it and
     * ShowFlowRunnable shows it. A failed show resets it to null.
     */
    public FlowView currentFlow = null;
    /**
     * Auto-dismiss timer for the current flow. It is cancelled by any action that reaches the
     * listener of the current campaign, or of a global campaign.
     */
    public DelayedTask autoDismissTask = null;
    /**
     * Source of getCurrentCampaignId. Actions whose campaign id differs from this are dropped
     * unless the campaign is global.
     */
    public Campaign currentCampaign = null;
    /**
     * Cleared when a campaign starts and filled by FlowTargetListener once the element's bounds
     * are known on screen.
     */
    public RectF highlightBounds = null;
    public static FlowController instance;
    /**
     * The one window-focus listener kept for the floating button. Null means none is registered
     * yet, and that also decides whether registerFocusListener shows the button at once.
     */
    public static ViewTreeObserver.OnWindowFocusChangeListener focusListener;
    public float anchorX = 0, anchorY = 0;


    /**
     * Returns the view with the given Plotline id, or null. In native render mode with a fragment
     * id, only that fragment's views are searched; otherwise the whole content view is searched.
     * fragmentId must not be null, because equals is called on it.
     */
    public static View getElementInActivity(Activity activity, String fragmentId,
                                            String elementId) {
        PlotlineLogger.log("Finding Element Id: " + elementId
                + "with FragmentId: " + fragmentId + "in function getElementInActivity");
        if (activity == null) return null;
        boolean foundInFragment = false;
        View element = null;
        // An empty fragment id, or any render mode other than NATIVE, skips the fragment search
        // entirely.
        if (!fragmentId.equals("") && PlotlineSdk.getInstance().getRenderMode().equals("NATIVE")) {
            try {
                for (Fragment fragment : PlotlineUtils.getAllFragments()) {
                    // A navigation host is replaced by its primary navigation fragment, so the id
                    // is matched against the screen actually shown, unless the campaign targets
                    // the host by name.
                    if (fragment instanceof NavHostFragment
                            && !fragmentId.equals("NavHostFragment")) {
                        fragment = fragment.getChildFragmentManager().getPrimaryNavigationFragment();
                    }
                    // A fragment matches only by simple class name, and only while it is visible
                    // and has a view. The first match that yields the element ends the loop.
                    if (fragment != null && fragment.getClass().getSimpleName().equals(fragmentId)
                            && fragment.isVisible() && fragment.getView() != null) {
                        element = PlotlineUtils.findPlotlineView(activity,
                                fragment.getView(), elementId);
                        if (element != null) {
                            PlotlineLogger.log("Found element in fragment: " + fragmentId);
                            break;
                        }
                    }
                }

                // If no listed fragment gave the element, the SDK's current fragment with the same
                // class name is tried.
                if (element == null) {
                    Fragment topFragment = PlotlineUi.getCurrentFragment();
                    if (topFragment != null
                            && topFragment.getClass().getSimpleName().equals(fragmentId)) {
                        // An element found through this fallback skips the overlap check below.
                        foundInFragment = true;
                        element = PlotlineUtils.findPlotlineView(
                                activity, topFragment.getView(), elementId);
                    }
                }
            } catch (Exception e) {
                // Any failure during the fragment walk is swallowed, leaving element as whatever
                // was found so far, possibly null.
                e.printStackTrace();
            }
        } else {
            View content = activity.findViewById(android.R.id.content);
            element = PlotlineUtils.findPlotlineView(activity, content, elementId);
        }
        // With analytics enabled, an element from the first search counts as missing when a
        // visible fragment other than fragmentId covers it.
        if (element != null && !foundInFragment
                && PlotlineSdk.getInstance().getAnalyticsEnabled()) {
            // Skip an element that another fragment overlaps
            if (PlotlineUtils.isOverlappedByFragment(element, fragmentId,
                    PlotlineUtils.getVisibleFragmentRects())) {
                return null;
            }
        }
        return element;
    }

    /**
     * Returns an empty string when no campaign, or no campaign id, is set. An action carrying a
     * real id then fails the comparison in showCampaign's listener unless the campaign is global.
     */
    public static String getCurrentCampaignId() {
        FlowController ctrl = FlowController.getInstance();
        if (ctrl.currentCampaign != null && ctrl.currentCampaign.id != null) {
            return ctrl.currentCampaign.id;
        } else {
            return "";
        }
    }

    /**
     * Removes a leading "a:" only. For example "a:Home" gives "Home", "Home" stays "Home", and
     * null gives an empty string.
     */
    public static String stripScreenPrefix(String name) {
        if (name == null) return "";
        if (name.startsWith("a:")) return name.substring(2);
        return name;
    }

    public interface ScreenNameListener {
        void onScreenNameChanged(String screenName);
    }

    /**
     * Receives every interaction from a campaign view. In showCampaign's listener, dismiss closes
     * the current flow; either dismiss or the last flag ends tracking and marks the campaign
     * ended.
     */
    public interface ActionListener {
        void onAction(String campaignId, String elementName, String event,
                      String target, String platform, boolean dismiss, boolean needCleanup);
    }

    public interface FlowReadyListener {
        void onFlowReady(FlowView flowView, ImpressionState tracker, ShownState shown);
    }

    /**
     * Common face of every campaign view type. show2 puts it on screen, and onAction forwards to
     * the ActionListener it was built with.
     */
    public interface FlowView {
        void show2();

        void dismiss();

        boolean isShowing();

        void onAction(String campaignId, String elementName, String event,
                      String target, String platform, boolean dismiss, boolean needCleanup);
    }

    /**
     * Reports campaign progress to the caller. onSkip receives the target string of a SKIP action
     * as filterId.
     */
    public interface CampaignCallback {
        void onShown(String campaignId);

        void onComplete(String campaignId);

        void onSkip(String campaignId, String filterId);
    }

    /**
     * Lazily created singleton shared by every static method and helper class in this package.
     */
    static public FlowController getInstance() {
        if (instance == null) {
            instance = new FlowController();
        }
        return instance;
    }

    /**
     * Entry point for showing a campaign. The work is queued behind the campaign's load timeout,
     * so nothing is shown synchronously.
     */
    public static void startCampaign(Activity activity, Campaign campaign, CampaignCallback callback) {
        // Returns early when the SDK reports debug mode or an active session. Otherwise debug mode
        // is set here and turned off again when the flow ends, fails or is dropped.
        if (PlotlineSdk.getInstance().isDebugOrSessionActive()) return;
        PlotlineSdk.getInstance().setDebugMode(true);
        FlowController.getInstance().highlightBounds = null;
        // After campaign.loadTimeout elapses, the video assets are loaded, and only their
        // completion callback goes on to showCampaign.
        DelayedTask task = new DelayedTask(() -> {
            VideoLoader.load(activity, campaign, () -> {
                // A native screen that is not resumed shows the campaign on the current activity
                Activity hostActivity = activity;
                // Only a FragmentActivity in native render mode, not yet RESUMED, while the SDK
                // has a current activity, is swapped for that current activity.
                if (activity instanceof FragmentActivity && ((FragmentActivity) activity)
                        .getLifecycle().getCurrentState() != Lifecycle.State.RESUMED &&
                        PlotlineSdk.getInstance().getRenderMode().equals("NATIVE")
                        && PlotlineSdk.getInstance().getCurrentActivity() != null) {
                    hostActivity = PlotlineSdk.getInstance().getCurrentActivity();
                }
                showCampaign(hostActivity, campaign, callback,
                        new ShowCampaignCallback(callback, campaign));
            });
        }, campaign.loadTimeout);
        AsyncTaskRunner.execute(task);
    }

    /**
     * Builds the action handling for one campaign, records it as current, and produces its view
     * through outerListener. outerListener receives null when the element is missing, unresolved
     * or off screen.
     */
    public static void showCampaign(Activity activity, Campaign campaign,
                                    CampaignCallback callback, FlowReadyListener outerListener) {
        // A fresh impression tracker and shown-state pair per call. Both are captured by the
        // listener below and handed to outerListener.
        ImpressionState tracker = new ImpressionState(activity, campaign);
        ShownState shown = new ShownState(activity, campaign);
        // Handles every action from the campaign's view. It dismisses and ends tracking as
        // flagged, runs the action's side effect, resets debug mode for local campaigns, and
        // records the click.
        ActionListener listener = new ActionListener() {
            @Override
            public void onAction(String campaignId, String elementId, String action,
                                 String target, String platform, boolean dismiss, boolean isOtherInteractionType) {
                String actionType = action;
                // Drops actions from a campaign that is no longer current, so a stale view cannot
                // act after another campaign replaced it. Global campaigns bypass this check.
                if (!campaignId.equals(FlowController.getCurrentCampaignId()) && !campaign.isGlobal) {
                    return;
                }
                // Any accepted action, not only a dismissing one, stops a pending auto-dismiss.
                if (FlowController.getInstance().autoDismissTask != null) {
                    FlowController.getInstance().autoDismissTask.cancel(true);
                }
                if (FlowController.getInstance().currentFlow != null && dismiss) {
                    try {
                        FlowController.getInstance().currentFlow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The tracker is stopped only while still tracking, so a second ending action does
                // not stop it twice.
                if ((dismiss || isOtherInteractionType) && tracker.tracking) tracker.stop();
                if (dismiss || isOtherInteractionType) shown.markEnded();
                // Screen and fragment are read now, before a redirect or campaign launch in the
                // switch can change the session.
                String screenName = PlotlineSdk.getInstance().getSessionManager().screen;
                String flowId = campaign.id;
                String fragmentName = PlotlineSdk.getInstance().getSessionManager().fragment;

                // Without an action, fall back to the campaign's own action
                if (action == null && isOtherInteractionType) {
                    // An action-less interaction, such as auto-dismiss or coachmark events, takes
                    // action, target and platform from the campaign layout. The original null
                    // action still suppresses the click analytics at the end.
                    actionType = campaign.layout.onAction.action;
                    target = campaign.layout.onAction.target;
                    platform = campaign.layout.onAction.platform;
                }
                // Most cases clear target after acting, so the analytics call records a null
                // target. REWARD with an ANDROID platform is the one case that keeps it.
                if (actionType != null) {
                    switch (actionType) {
                        // Completes the campaign with no side effect.
                        case "END":
                            if (callback != null) callback.onComplete(campaign.id);
                            target = null;
                            break;

                        // Falls through into REDIRECT after reporting completion, so both open the
                        // target only for the ANDROID platform.
                        case "REDIRECTANDEND":
                            if (callback != null) callback.onComplete(campaign.id);
                        case "REDIRECT":
                            if (target != null && platform.equals("ANDROID")) {
                                try {
                                    PlotlineSdk.getInstance().onRedirect();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(target));
                                    // Opens the target URI with ACTION_VIEW from the campaign's
                                    // activity. A missing handler throws and is only logged.
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            target = null;
                            break;

                        // Falls through into CALLBACK after reporting completion.
                        case "CALLBACKANDEND":
                            if (callback != null) callback.onComplete(campaign.id);
                        case "CALLBACK":
                            if (target != null && platform.equals("ANDROID")) {
                                try {
                                    // Parsing only checks the target. A target that is not a JSON
                                    // object throws, so onCallback is never reached for it.
                                    new JSONObject(target);
                                    PlotlineSdk.getInstance().onCallback();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            target = null;
                            break;

                        // Reports a skip only for a non-empty target, which is passed as the
                        // filter id.
                        case "SKIP":
                            if (target != null && !target.equals(""))
                                if (callback != null) callback.onSkip(campaign.id, target);
                            target = null;
                            break;

                        // The target must be JSON with both copyText and copyToast. A missing key
                        // throws after nothing was copied, or after copying but before the toast.
                        case "COPY_TEXT":
                            if (target != null) {
                                try {
                                    JSONObject targetJson = new JSONObject(target);
                                    ClipboardManager clipboard = (ClipboardManager)
                                            activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText(
                                            "Plotline",
                                            targetJson.getString("copyText")
                                    );
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(activity,
                                            targetJson.getString("copyToast"),
                                            Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            target = null;
                            break;

                        // Needs a non-null target to act, though the target's content is not used.
                        case "REDIRECT_TO_SETTINGS":
                            if (target != null) {
                                try {
                                    PushPermissionHelper.openNotificationSettings(activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            target = null;
                            break;

                        case "REQUEST_PUSH_PERMISSION":
                            if (target != null) {
                                try {
                                    PushPermissionHelper.requestPushPermission(activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            target = null;
                            break;

                        // Claims the campaign's reward data, not anything parsed from the target.
                        case "REWARD":
                            if (target != null && platform.equals("ANDROID")) {
                                RewardManager.getInstance().claimReward(campaign.rewardData);
                            } else {
                                target = null;
                            }
                            break;

                        // The target JSON is sent as user data unchanged.
                        case "IDENTIFY_USER":
                            if (target != null) {
                                try {
                                    JSONObject targetJson = new JSONObject(target);
                                    PlotlineSdk.sendUserData(targetJson);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            target = null;
                            break;

                        // Target JSON needs eventName. properties is optional and defaults to an
                        // empty object.
                        case "TRACK_EVENT":
                            if (target != null) {
                                try {
                                    JSONObject targetJson = new JSONObject(target);
                                    String eventName = targetJson.getString("eventName");
                                    JSONObject eventData = new JSONObject();
                                    if (targetJson.has("properties")) {
                                        eventData = targetJson.getJSONObject("properties");
                                    }
                                    PlotlineSdk.recordEventWithProperties(eventName, eventData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            target = null;
                            break;

                        // Target JSON needs flowId. An empty flowId, or one with no trigger in the
                        // session, launches nothing. The optional userRewardId is passed along as
                        // event data.
                        case "LAUNCH_CAMPAIGN":
                            if (target != null) {
                                try {
                                    JSONObject targetJson = new JSONObject(target);
                                    String flow_id = targetJson.getString("flowId");
                                    String userRewardId = targetJson.has("userRewardId") ? targetJson.getString("userRewardId") : null;
                                    if (!flow_id.isEmpty()) {
                                        FlowTrigger flowTrigger = PlotlineSdk.getInstance()
                                                .getSessionManager().findFlowTrigger(flow_id);
                                        JSONObject eventData = new JSONObject();
                                        if (userRewardId != null) eventData.put("userRewardId", userRewardId);
                                        if (flowTrigger != null) PlotlineEvents.handleCampaignTrigger(Arrays.asList(flowTrigger), null, null,
                                                eventData, PlotlineSdk.getInstance().getCurrentActivity(), true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            target = null;
                            break;

                        // Unknown action types only clear the target.
                        default:
                            target = null;
                            break;
                    }
                }
                // Local campaigns set debug mode to false when done
                if ((dismiss || isOtherInteractionType) && !campaign.isGlobal) {
                    PlotlineSdk.getInstance().setDebugMode(false);
                }
                // Only a non-null original action is recorded. Example: SKIP with target "f1"
                // calls onSkip(id, "f1") and is then recorded as a non-ending click with a null
                // target, while END is recorded as ending.
                if (action != null)
                    AnalyticsHelper.trackClick(screenName, flowId, fragmentName, "click",
                            elementId, action.equals("END") || action.equals("REDIRECTANDEND")
                                    || action.equals("CALLBACKANDEND"), target, campaign.rewardData);
            }
        };
        // Set before any view exists, so the first action from the view passes the campaign id
        // check in the listener.
        getInstance().currentCampaign = campaign;
        // Element-attached types, such as tooltips and coachmarks, go to FlowTargetListener, which
        // builds the view from the element's bounds.
        if (Campaign.ELEMENT_TYPES.contains(campaign.type)) {
            PlotlineUi.getComponents().getElementService().findElement(activity,
                    campaign.clientFragmentId,
                    campaign.clientElementId,
                    new FlowTargetListener(outerListener, tracker, shown, campaign, activity, callback, listener));
        } else if (campaign.clientElementId.isEmpty()) {
            createFlowView(campaign, activity, listener, outerListener,
                    tracker, shown);
        } else {
            // Other types with an element id only gate on that element: it must resolve and be on
            // screen before the view is built.
            PlotlineUi.getComponents().getElementService().findElement(
                    activity, campaign.clientFragmentId, campaign.clientElementId,
                    new TransformCallback() {
                        @Override
                        public void accept(BoundsLookup lookup) {
                            if (lookup == null) {
                                outerListener.onFlowReady(null, tracker, shown);
                                return;
                            }
                            // Both rectangles come from the same lookup with the layout offsets.
                            // Either being null cancels the campaign.
                            RectF highlightBounds = lookup.rectFor(campaign.layout.offsetX,
                                    campaign.layout.offsetY);
                            RectF targetBounds = lookup.rectFor(campaign.layout.offsetX,
                                    campaign.layout.offsetY);
                            if (targetBounds == null || highlightBounds == null) {
                                outerListener.onFlowReady(null, tracker, shown);
                                return;
                            }

                            // An element off the campaign's screen bounds counts as completed
                            // before null is reported.
                            if (!UiUtils.isRectOnScreen(activity, highlightBounds,
                                    campaign.screenBounds)) {
                                if (callback != null) callback.onComplete(campaign.id);
                                outerListener.onFlowReady(null, tracker, shown);
                                return;
                            }

                            createFlowView(campaign, activity, listener, outerListener,
                                    tracker, shown);
                        }
                    });
        }
    }

    /**
     * Builds the concrete view for non-element campaign types and wraps it as a FlowView for
     * outerListener. When a builder returns null, outerListener gets nulls for the view, tracker
     * and shown state alike.
     */
    public static void createFlowView(Campaign campaign, Activity activity,
                                      ActionListener listener, FlowReadyListener outerListener,
                                      ImpressionState tracker, ShownState shown) {
        switch (campaign.type) {
            case "FULLPAGECONTENT":
            case "FULLPAGEMODAL":
                PlotlineFullPageDialog fullPageModal = PlotlineFullPageDialog.create(
                        activity, campaign, listener);
                if (fullPageModal == null) {
                    outerListener.onFlowReady(null, null, null);
                    return;
                }
                // Wrapper whose dismiss logs failures instead of throwing, because the action
                // listener calls it during teardown.
                outerListener.onFlowReady(new FlowView() {
                    private PlotlineFullPageDialog fullPage = fullPageModal;

                    @Override
                    public void show2() {
                        fullPage.show();
                    }

                    @Override
                    public boolean isShowing() {
                        return fullPage != null && fullPage.isShowing();
                    }

                    @Override
                    public void dismiss() {
                        try {
                            fullPage.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // pass on action calls to the listener
                    @Override
                    public void onAction(String campaignId, String elementName,
                                         String event, String target, String platform,
                                         boolean dismiss, boolean needCleanup) {
                        if (listener != null)
                            listener.onAction(campaignId, elementName,
                                    event, target, platform, dismiss, needCleanup);
                    }
                }, tracker, shown);
                break;
            case "MODAL":
                CampaignDialog modalDialog = CampaignDialog.create(activity, campaign, listener);
                if (modalDialog == null) {
                    outerListener.onFlowReady(null, null, null);
                    return;
                }
                // Unlike the other wrappers, this one also catches exceptions thrown while showing
                // the modal.
                outerListener.onFlowReady(new FlowView() {
                    private CampaignDialog modal = modalDialog;

                    @Override
                    public void show2() {
                        try {
                            modal.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean isShowing() {
                        return modal != null && modal.isShowing();
                    }

                    @Override
                    public void dismiss() {
                        try {
                            modal.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // pass on action calls to the listener
                    @Override
                    public void onAction(String campaignId, String elementName,
                                         String event, String target, String platform,
                                         boolean dismiss, boolean needCleanup) {
                        if (listener != null)
                            listener.onAction(campaignId, elementName,
                                    event, target, platform, dismiss, needCleanup);
                    }
                }, tracker, shown);
                break;
            case "FLOATER":
                FloaterView floaterView = FloaterView.create(activity, campaign, listener);
                if (floaterView == null) {
                    outerListener.onFlowReady(null, null, null);
                    return;
                }
                outerListener.onFlowReady(new FlowView() {
                    private FloaterView floater = floaterView;

                    @Override
                    public void show2() {
                        floater.show();
                    }

                    @Override
                    public boolean isShowing() {
                        return floater.isShowing();
                    }

                    @Override
                    public void dismiss() {
                        try {
                            floater.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // pass on action calls to the listener
                    @Override
                    public void onAction(String campaignId, String elementName,
                                         String event, String target, String platform,
                                         boolean dismiss, boolean needCleanup) {
                        if (listener != null)
                            listener.onAction(campaignId, elementName,
                                    event, target, platform, dismiss, needCleanup);
                    }
                }, tracker, shown);
                break;
            case "ACTIVITY":
                // The campaign and listener are stored through FlowActivity.prepare before the
                // activity can start, because the intent itself carries no campaign data.
                Intent i = new Intent(activity, FlowActivity.class);
                // pass data to the FlowActivity
                FlowActivity.prepare(campaign, listener);
                // Showing state and dismissal are read from FlowActivity itself, since this
                // wrapper holds no view.
                outerListener.onFlowReady(new FlowView() {
                    // we will show the flow by starting this activity
                    @Override
                    public void show2() {
                        activity.startActivity(i);
                        // reset the debug mode flag
                        PlotlineSdk.getInstance().setDebugMode(false);
                    }

                    @Override
                    public boolean isShowing() {
                        return FlowActivity.isShowing();
                    }

                    @Override
                    public void dismiss() {
                        FlowActivity.close();
                    }

                    // pass on action calls to the listener
                    @Override
                    public void onAction(String campaignId, String elementName,
                                         String event, String target, String platform,
                                         boolean dismiss, boolean needCleanup) {
                        if (listener != null)
                            listener.onAction(campaignId, elementName,
                                    event, target, platform, dismiss, needCleanup);
                    }
                }, tracker, shown);
                break;
            case "BOTTOMSHEET":
                PlotlineBottomSheet bottomDialog = PlotlineBottomSheet.create(activity, campaign, listener);
                if (bottomDialog == null) {
                    outerListener.onFlowReady(null, null, null);
                    return;
                }
                outerListener.onFlowReady(new FlowView() {
                    private PlotlineBottomSheet bottomSheet = bottomDialog;

                    @Override
                    public void show2() {
                        bottomSheet.show();
                    }

                    @Override
                    public boolean isShowing() {
                        return bottomSheet != null && bottomSheet.isShowing();
                    }

                    @Override
                    public void dismiss() {
                        try {
                            bottomSheet.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // pass on action calls to the listener
                    @Override
                    public void onAction(String campaignId, String elementName,
                                         String event, String target, String platform,
                                         boolean dismiss, boolean needCleanup) {
                        if (listener != null)
                            listener.onAction(campaignId, elementName,
                                    event, target, platform, dismiss, needCleanup);
                    }
                }, tracker, shown);
                break;
            case "PIPVIDEO":
                // This builder takes the listener before the campaign, unlike the other builders.
                PlotlinePipVideo pipVideo = PlotlinePipVideo.create(activity, listener, campaign);
                if (pipVideo == null) {
                    outerListener.onFlowReady(null, null, null);
                    return;
                }
                outerListener.onFlowReady(new FlowView() {
                    private PlotlinePipVideo pipvideo = pipVideo;

                    @Override
                    public void show2() {
                        pipvideo.show();
                    }

                    @Override
                    public boolean isShowing() {
                        return pipvideo != null && pipvideo.isShowing();
                    }

                    @Override
                    public void dismiss() {
                        try {
                            pipvideo.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // pass on action calls to the listener
                    @Override
                    public void onAction(String campaignId, String elementName,
                                         String event, String target, String platform,
                                         boolean dismiss, boolean needCleanup) {
                        if (listener != null)
                            listener.onAction(campaignId, elementName,
                                    event, target, platform, dismiss, needCleanup);
                    }
                }, tracker, shown);
        }
    }

    /**
     * Keeps the floating capture button present while the user is opted in, by reattaching it on
     * each window focus change of this activity. Calling it again moves the single listener to the
     * new activity.
     */
    public static void registerFocusListener(final Activity activity) {
        // Nothing happens unless the user is opted in.
        if (!PlotlineSdk.getInstance().getOptInStatus()) return;
        ActivityFocusHelper focusHelper = ActivityFocusHelper.getInstance();
        focusHelper.register();
        // show the floating button if no listener was attached yet
        if (focusListener == null) showFloatingButton(activity);
        // The old listener is removed from this activity's observer. A listener left on an earlier
        // activity removes itself on its next focus change, through the check below.
        final View content = activity.findViewById(android.R.id.content);
        // drop a listener this content view already holds before adding the new one
        if (focusListener != null)
            content.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        // Self-cleaning listener. It unregisters itself when replaced or when its activity is
        // finishing or destroyed, and clears the static field only if it is still the current one.
        focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // a replaced listener, or a finishing activity's, lets go of itself
                if (focusListener != this || activity.isFinishing() || activity.isDestroyed()) {
                    content.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    if (focusListener == this) focusListener = null;
                    return;
                }
                // Runs on both focus gain and loss, since hasFocus is ignored. Opt-out stops
                // reattaching without removing the listener.
                if (!PlotlineSdk.getInstance().getOptInStatus()) return;
                attachFloatingButton(activity);
            }
        };
        content.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
    }

    /**
     * Shows the floating button when the session data holds floaterFlag set to true. A value that
     * is not a Boolean throws on the cast and is only logged.
     */
    public static void showFloaterIfFlagged(String floaterFlag) {
        try {
            JSONObject sessionData = PlotlineSdk.getInstance().getSessionData();
            if (sessionData != null && sessionData.has(floaterFlag)
                    && (boolean) sessionData.get(floaterFlag)) {
                // Opt-in must be set first, or registerFocusListener returns before doing
                // anything.
                PlotlineSdk.getInstance().setOptInStatus(true);
                FlowController.registerFocusListener(PlotlineSdk.getInstance().getCurrentActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void attachFloatingButton(Activity activity) {
        FlowController.showFloatingButton(activity);
    }

    /**
     * Shows the capture button dialog, wires its click to reload campaigns and element JSON, and
     * keeps its label in step with the active event id. Any failure is logged and the button may
     * be left partly set up.
     */
    public static void showFloatingButton(final Activity activity) {
        try {
            // Checked before FloatingButtonDialog.show, so a dialog that already existed keeps its
            // position while a new one starts from the reset position.
            boolean wasShowing = FloatingButtonDialog.hasInstance();
            FloatingButtonDialog dialog = FloatingButtonDialog.show(activity);
            if (!dialog.isShowing())
                dialog.show();

            if (wasShowing) dialog.applyPosition();
            else dialog.resetPosition();
            // The dialog is hidden during capture and shown again by CampaignLoadTask's completion
            // callback.
            dialog.captureButton.setOnClickListener(v -> {
                if (dialog.isShowing()) dialog.dismiss();
                // Campaigns load first. Only their callback fetches the element JSON, and only
                // both results together start the load task.
                AsyncTaskRunner.execute(new DelayedTask(() -> {
                    PlotlineUi.getComponents().getCampaignLoader().loadCampaigns(activity,
                            (campaigns) -> PlotlineUi.getComponents()
                                    .getElementService().fetchJson(activity,
                                            new JsonArrayCallback() {
                                                @Override
                                                public void onJsonArrayLoaded(JSONArray json) {
                                                    new CampaignLoadTask(
                                                            activity, () -> dialog.show(),
                                                            campaigns, json).execute();
                                                }
                                            }));
                }, 1));
            });
            // The label shows the active event id without its "a:" prefix, for example "a:Cart" as
            // "Cart".
            TextView display = dialog.findViewById(IdResources.plotlinefloatingbutton_screen_name);
            display.setText(stripScreenPrefix(PlotlineSdk.getInstance().getActiveEventId()));
            // Replaces any earlier event listener, so only the latest dialog's label is updated.
            PlotlineSdk.getInstance().setEventListener(n -> display.setText(stripScreenPrefix(n)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
