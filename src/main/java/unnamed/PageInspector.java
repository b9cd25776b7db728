/*
 * Repeatedly inspects the current screen for one page name on the main thread. It looks for UI
 * elements tied to the active campaign and to flow triggers, then marks matches as shown and hands
 * eligible ones to eligibility checks and campaign triggering. attach and start set the context,
 * cancel any pending run, move the scroll listener and run inspectPage at once. Passes keep
 * themselves going through scheduleInspect until one returns early on a disabled, mismatched,
 * missing or paused state. Scroll callbacks update lastScrollTime, which holds back element search
 * until scrolling stops for the session timeout, and shownKeys keeps matched item keys out of
 * later passes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class PageInspector {

    /**
     * Compared with the SDK's active event id on each pass; when they differ, the pass detaches
     * the scroll listener and stops polling.
     */
    public String pageName;
    /**
     * Item keys already matched. Trigger items whose key is here are not searched again. Campaign
     * items are added on every pass whatever this set holds.
     */
    public HashSet<String> shownKeys = new HashSet<>();

    /**
     * Set by finish and cleared by start. It is read only inside inspectPage, after the readiness,
     * analytics, page and session checks.
     */
    public boolean paused = false;

    /**
     * A single instance created in the constructor. Removal needs the same object that was added,
     * so it must not be replaced while attached.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * The activity whose decor view currently holds scrollListener, or null. Keeping it ensures
     * the listener sits on at most one activity.
     */
    private Activity scrollActivity;

    /**
     * Bound to the main looper, so every scheduled pass runs on the main thread.
     * removeCallbacksAndMessages(null) on it cancels every pending pass.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Wall-clock milliseconds of the last scroll. Starting at 0 makes the first pass's elapsed
     * time huge, so search is not held back before any scroll.
     */
    public long lastScrollTime = 0L;

    /** What the page is inspected on. */
    public Context context;

    /**
     * A failure while clearing is printed and swallowed so finish still completes.
     */
    public void clearShownKeys() {
        try {
            shownKeys.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null activity, or the one already holding the listener, is a no-op, so the listener is
     * never added twice to the same observer.
     */
    private void registerScroll(Activity activity) {
        if (activity == null || activity == scrollActivity) return;
        // Detaches from the previous activity first, so moving to a new activity leaves nothing
        // attached to the old one.
        unregisterScroll();
        activity.getWindow().getDecorView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        scrollActivity = activity;
    }

    private void unregisterScroll() {
        if (scrollActivity == null) return;
        try {
            // A failure to remove is only printed; scrollActivity is cleared regardless, so a
            // later registerScroll can attach again.
            scrollActivity.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        scrollActivity = null;
    }

    /**
     * The scroll listener is attached to the activity current at construction; attach and start
     * move it to the inspected activity.
     */
    public PageInspector(String pageName) {
        this.pageName = pageName;
        // Every scroll callback only records the time in onScrolled. The effect shows up in the
        // next pass's search condition.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                onScrolled();
            }
        };
        // The current activity can be null here, in which case registerScroll does nothing and the
        // listener waits for attach or start.
        Activity activity = so.plotline.insights.Plotline.getInstance().getCurrentActivity();
        registerScroll(activity);
    }

    public void inspectPage(Context context) {
        // Until the SDK is ready, the pass does nothing but schedule another, at the end of this
        // method.
        if (so.plotline.insights.Plotline.getInstance().isReady()) {
            // With analytics disabled the listener is removed and no pass is scheduled, so polling
            // ends until start is called again.
            if (!so.plotline.insights.Plotline.getInstance().isAnalyticsEnabled()) {
                unregisterScroll();
                return;
            }
            String eventID = so.plotline.insights.Plotline.getInstance().getActiveEventId();
            Activity activity = so.plotline.insights.Plotline.getInstance().getCurrentActivity();
            final List<Fragment> fragments = so.plotline.insights.Plotline.getInstance().getFragments();

            PlotlineLogger.log("Inspect Page: " + eventID);

            // Any of the three missing ends polling the same way, without rescheduling.
            if(eventID == null || activity == null || fragments == null) {
                unregisterScroll();
                return;
            }

            // Only the inspector whose pageName equals the active event id keeps polling; every
            // other instance stops here.
            if(!eventID.equals(pageName)) {
                unregisterScroll();
                return;
            }

            // This check runs before the paused check, so while a session is started the inspector
            // keeps polling even after finish.
            if(so.plotline.insights.Plotline.getInstance().isSessionStarted()) {
                scheduleInspect(context);
                return;
            }


            // Paused removes the scroll listener from the activity it is on and returns without
            // rescheduling, so polling stops.
            if(paused) {
                unregisterScroll();
                return;
            }
            // The session manager is read for pageTriggers, which maps an event id to flow ids,
            // and for triggers, which maps a flow id to its FlowTrigger.
            ElementStore elementStore = so.plotline.insights.Plotline.getInstance().getSessionManager();

            // Stays empty when scrolling was recent or in debug mode; findElements is still called
            // with the empty list further down.
            List<Item> items = new ArrayList<>();

            // Searches only after getSessionTimeout() ms without scrolling. For example, with it at 500 and the
            // last scroll 300 ms ago, items stays empty this pass.
            if(!so.plotline.insights.Plotline.getInstance().isDebugMode() && System.currentTimeMillis() - lastScrollTime >= so.plotline.insights.Plotline.getInstance().getSessionTimeout()) {
                PlotlineLogger.log("Searching for Elements: " + eventID);
                // The active campaign is checked before the flow triggers, so its item comes first
                // in items.
                Campaign campaign = elementStore.getActiveCampaign();
                if(campaign != null) {
                    // A campaign that names neither screens nor an element makes the session
                    // manager refresh. This pass is then cut short, searching nothing, and the
                    // next one is scheduled.
                    if(campaign.screens.size() == 0 && campaign.clientElementId.isEmpty()) {
                        so.plotline.insights.Plotline.getInstance().getSessionManager().refresh(context, null, false);
                        scheduleInspect(context);
                        return;
                    }
                    // A campaign item is added only when the campaign lists this page and names an
                    // element. It is marked fromCampaign so the callback treats it separately.
                    if(campaign.screens.contains(eventID) && !campaign.clientElementId.isEmpty()) {
                        Item item = new Item(campaign.id, eventID, campaign.clientFragmentId, campaign.clientElementId, campaign.marginFilter);
                        item.setFromCampaign(true);
                        items.add(item);
                    }
                }

                // Defaults to an empty set. The map value can still be null, which the check below
                // covers.
                Set<String> flowIds = new HashSet<>();

                if(elementStore.pageTriggers.containsKey(eventID)) {
                    flowIds = elementStore.pageTriggers.get(eventID);
                }

                if(flowIds != null && flowIds.size() > 0) {
                    for(String flowId: flowIds) {
                        FlowTrigger trigger = elementStore.triggers.get(flowId);
                        // Triggers without a client element id have nothing to locate and are
                        // skipped, as are ids with no FlowTrigger.
                        if(trigger != null && !trigger.clientElementId.isEmpty()) {
                            Item item = new Item(trigger.id, eventID, trigger.clientFragmentId, trigger.clientElementId, trigger.marginFilter);
                            // Repeat items are never added to shownKeys in checkEligibility, so
                            // they can match again on later passes.
                            if(trigger.repeatTrigger) {
                                item.setRepeat(true);
                            }
                            // A non-repeat trigger already matched on this page is left out, so it
                            // is offered at most once until shownKeys is cleared.
                            if(!shownKeys.contains(item.getKey())) {
                                items.add(item);
                            }
                        }
                    }
                }
            } else if(so.plotline.insights.Plotline.getInstance().isDebugMode()) {
                // In debug mode no search for new items happens. Instead the shown flow is checked
                // against its element, and the flow is dismissed when the element no longer lines
                // up.
                Campaign campaign = so.plotline.insights.FlowController.getInstance().currentCampaign;
                // Anchored campaign types are compared against the flow's highlight bounds, and
                // only when no check is required or the check has passed.
                if(campaign != null && Campaign.ANCHORED_TYPES.contains(campaign.type) && (!campaign.checkRequired || campaign.checked)) {
                    PlotlineUi.getComponents()
                            .getElementService()
                            .findElement(
                                    so.plotline.insights.Plotline.getInstance().getCurrentActivity(),
                                    campaign.clientFragmentId,
                                    campaign.clientElementId,
                                    elementLocator -> {
                                        try {
                                            final RectF rectToCheck = so.plotline.insights.FlowController.getInstance().highlightBounds;
                                            // With no highlight bounds recorded there is nothing
                                            // to compare, so the flow is left alone.
                                            if (rectToCheck == null) {
                                                return;
                                            }

                                            RectF elementBounds =
                                                            elementLocator != null
                                                                    ? elementLocator.rectFor(
                                                                    campaign.layout.offsetX, campaign.layout.offsetY)
                                                                    : null;

                                            // RectF equality is exact. Any shift of the element
                                            // from the highlighted rectangle, or the element not
                                            // being found, counts as out of place.
                                            if (elementBounds == null || !elementBounds.equals(rectToCheck)) {
                                                // Flow Dismiss
                                                PlotlineLogger.log("FlowStep out of place, dismissing");

                                                // The dismissal runs only while the flow is showing,
                                                // so repeated passes don't act on a flow already
                                                // gone.
                                                if (so.plotline.insights.FlowController.getInstance().currentFlow.isShowing()) {
                                                    so.plotline.insights.FlowController.getInstance()
                                                            .currentFlow.onAction(
                                                                    campaign.id,
                                                                    null,
                                                                    null,
                                                                    null,
                                                                    null,
                                                                    true,
                                                                    false);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                } else if(campaign != null && !campaign.clientElementId.isEmpty()) {

                    // Other campaigns with an element id are checked against the screen instead:
                    // the flow is dismissed when the element is missing or fails the on-screen
                    // test with the campaign's margin filter.
                    PlotlineUi.getComponents()
                            .getElementService()
                            .findElement(
                                    so.plotline.insights.Plotline.getInstance().getCurrentActivity(),
                                    campaign.clientFragmentId,
                                    campaign.clientElementId,
                                    elementLocator -> {
                                        try {
                                            RectF elementBounds =
                                                    elementLocator != null
                                                            ? elementLocator.rectFor(
                                                            campaign.layout.offsetX, campaign.layout.offsetY)
                                                            : null;

                                            if (elementBounds == null || !UiUtils.isRectOnScreen(PlotlineEvents.findActivity(context), elementBounds,
                                                    campaign.marginFilter)) {
                                                // Flow Dismiss
                                                PlotlineLogger.log("FlowStep out of place, dismissing");

                                                if (so.plotline.insights.FlowController.getInstance().currentFlow.isShowing()) {
                                                    so.plotline.insights.FlowController.getInstance()
                                                            .currentFlow.onAction(
                                                                    campaign.id,
                                                                    null,
                                                                    null,
                                                                    null,
                                                                    null,
                                                                    true,
                                                                    false);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                }

            }

            // Debug mode reschedules here and never reaches findElements, so no campaign is
            // triggered from debug passes.
            if(so.plotline.insights.Plotline.getInstance().isDebugMode()) {
                scheduleInspect(context);
                return;
            }

            // Logging only; the search below runs whether or not items is empty.
            if(items.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for(Item item: items) {
                    jsonArray.put(item.elementId + "," + item.fragmentId);
                }
                PlotlineLogger.log("Inspect Element:" + jsonArray.toString());
            }


            // The listener below finishes the pass asynchronously and schedules the next one, so
            // this path has no scheduleInspect of its own.
            PlotlineUi.getComponents()
                    .getElementService()
                    .findElements(
                            activity,
                            items,
                            new ItemsListener() {
                                @Override
                                public void onItemsReady(List<Item> foundItems) {
                                    // Becomes true when any campaign item was found. Found
                                    // campaign items take precedence over every eligibility check
                                    // in this pass.
                                    boolean addedToSession = false;
                                    List<FlowTrigger> eligibleCampaigns = new ArrayList<>();

                                    // The list starts with every PAGE trigger that needs no
                                    // elements and has a journey id. Such triggers are offered on
                                    // each pass that reaches here, even when foundItems is empty.
                                    for (Map.Entry<String, FlowTrigger>
                                            entry : elementStore.triggers.entrySet()) {
                                        FlowTrigger flowTrigger = entry.getValue();
                                        if (flowTrigger != null
                                                && flowTrigger.flowType.equals("PAGE")
                                                && flowTrigger.requiredElements.size() == 0
                                                && flowTrigger.journeyId != null) {
                                            eligibleCampaigns.add(flowTrigger);
                                        }
                                    }

                                    // Found campaign items are marked shown. Any other found item
                                    // adds the FlowTrigger stored under its id.
                                    for (Item item : foundItems) {
                                        if (item.isFromCampaign()) {
                                            shownKeys.add(item.getKey());
                                            addedToSession = true;
                                        } else {
                                            FlowTrigger trigger = so.plotline.insights.Plotline.getInstance().getSessionManager()
                                                            .triggers.get(item.id);
                                            if (trigger != null) {
                                                eligibleCampaigns.add(trigger);
                                            }
                                        }
                                    }

                                    // With one found campaign item and two trigger items, only the
                                    // refresh runs and the two triggers wait for a later pass.
                                    if (addedToSession) {
                                        so.plotline.insights.Plotline.getInstance().getSessionManager().refresh(context, null, false);
                                    } else if (eligibleCampaigns.size() > 0) {
                                        PlotlineLogger.log("Eligibility check start with " + eligibleCampaigns.size() + " campaigns");
                                        // The list may hold the same trigger twice when a found
                                        // item's trigger is also a PAGE trigger with no required
                                        // elements.
                                        BaseEvent.checkEligibility(
                                                eligibleCampaigns,
                                                (campaigns, otherCampaigns) -> checkEligibility(foundItems, context, campaigns, otherCampaigns));
                                    }

                                    // Rescheduled on every callback, whether or not anything was
                                    // found or triggered.
                                    scheduleInspect(context);

                                    if (foundItems.size() > 0) {
                                    JSONArray jsonArray = new JSONArray();
                                    for (Item item : foundItems) {
                                        jsonArray.put(item.elementId + "," + item.fragmentId);
                                    }
                                    PlotlineLogger.log("Elements Found:" + jsonArray.toString());
                                }
                                }

                                // Marks found items of eligible flows as shown, then triggers the eligible campaigns
                                public final void checkEligibility(
                                        List foundItems, Context context, List eligibleCampaigns, List otherCampaigns) {
                                    // Nothing is marked or triggered when no campaign passed
                                    // eligibility, so the found items can match again next pass.
                                    PlotlineLogger.log("Found Eligible campaigns: " + eligibleCampaigns.size());
                                    if(eligibleCampaigns.size() == 0) {
                                        return;
                                    }
                                    try {
                                        // Holds only ids of FLOW-type events that still exist
                                        // among the session triggers; other event types never mark
                                        // items as shown.
                                        List<String> eligibleFlowIds = new ArrayList<>();
                                        for(BaseEvent event: (List<BaseEvent>) eligibleCampaigns) {
                                            if(event.type.equals("FLOW")) {
                                                BaseEvent flowTrigger = so.plotline.insights.Plotline.getInstance().getSessionManager().triggers.get(event.id);
                                                if(flowTrigger != null) {
                                                    eligibleFlowIds.add(flowTrigger.id);
                                                }
                                            }
                                        }

                                        // Items of eligible flows are marked shown unless they
                                        // repeat, which keeps non-repeat flows from firing twice
                                        // on this page.
                                        for(Item item: (List<Item>) foundItems) {
                                            if(eligibleFlowIds.contains(item.id) && !item.isRepeat()) {
                                                shownKeys.add(item.getKey());
                                            }
                                        }

                                        // Any failure while marking or triggering is printed and
                                        // swallowed, so the next pass already scheduled still
                                        // runs.
                                        PlotlineEvents.triggerCampaigns(eligibleCampaigns, null, null, null, context);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
        } else {
            // Polling continues until the SDK becomes ready.
            scheduleInspect(context);
        }
    }

    public void setPaused(boolean paused) {
        // Only sets the flag; it neither cancels a pending pass nor detaches the scroll listener.
        this.paused = paused;
    }

    /**
     * Starts inspecting the page on this activity (the resumed one when null). The scroll listener
     * moves to it.
     */
    public void attach(Activity activity) {
        // A null activity falls back to the SDK's current activity, which may itself be null;
        // start then does nothing.
        context = activity != null ? activity : so.plotline.insights.Plotline.getInstance().getCurrentActivity();
        start();
    }

    /** Inspects the page now; each pass schedules the next. */
    public void start() {
        // Clearing paused first lets a previously finished inspector resume polling.
        paused = false;
        // Cancels any pending pass, so this immediate pass and the chain it schedules are the only
        // ones left.
        handler.removeCallbacksAndMessages(null);
        // Only an Activity context can carry the scroll listener; other contexts still get
        // inspected.
        if (context instanceof Activity) registerScroll((Activity) context);
        if (context != null) inspectPage(context);
    }

    /**
     * Stops inspecting: the next pass takes the scroll listener off and schedules no other.
     * clearShown lets the page's items match again when it is inspected anew.
     */
    public void finish(boolean clearShown) {
        // A pending pass is not cancelled; it stops at the paused check unless an earlier check
        // returns first.
        paused = true;
        if (clearShown) clearShownKeys();
    }

    /** The app left the foreground. */
    public void end() {
        finish(true);
    }

    public void onScrolled() {
        // Wall-clock time, compared with System.currentTimeMillis() in inspectPage against the
        // session timeout.
        lastScrollTime = System.currentTimeMillis();
        PlotlineLogger.log("Scrolled");
    }

    public final void retryInspect(Context context) {
        // Runs with the context captured when the pass was scheduled, not the context field, which
        // attach may have changed since.
        inspectPage(context);
    }

    /**
     * Each call posts one delayed run on the main thread, replacing any run still pending, so
     * only one future run is kept.
     */
    public void scheduleInspect(Context context) {
        handler.removeCallbacksAndMessages(null);
        // The retry interval is read from the SDK at each scheduling, so a changed value applies
        // from the next pass.
        handler
                .postDelayed(
                        () -> {
                            retryInspect(context);
                        },
                        so.plotline.insights.Plotline.getInstance().getRetryInterval());
    }
}
