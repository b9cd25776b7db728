/*
 * Routes analytics events and decides which in-app campaigns they trigger. dispatchEvent expands
 * one event into a set of matching names, feeds them to the session manager, forwards them to the
 * network according to networkType, and gathers the flows, studies and journeys keyed by those
 * names. triggerCampaigns runs an eligibility check on that list. handleCampaignTrigger then asks
 * the server which campaign to run and acts on a FLOW, JOURNEY or STUDY reply. All shared state
 * lives in the PlotlineSdk singleton.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import so.plotline.insights.PlotlineSdk;

public class PlotlineEvents {
    /**
     * Walks getBaseContext() down the wrapper chain until it finds an Activity. It returns null
     * for a null context, for a context that is not a ContextWrapper, or when the chain ends
     * without an Activity.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public static void trackEvent(String eventName) {
        // A null context is resolved later to the SDK's current activity in resolveActivity.
        dispatchEvent(eventName, null, null);
    }

    public static void trackEventWithProperties(String eventName, JSONObject eventProperties) {
        dispatchEvent(eventName, eventProperties, null);
    }

    /**
     * While getInAppDisabled() is true, the event is only queued and none of the later steps run
     * here.
     */
    public static void dispatchEvent(String eventName, JSONObject eventProperties, Context context) {
        // The filtered properties replace the originals for every later step, including the queued
        // copy.
        eventProperties = PlotlineUtils.filterShortValues(eventProperties);
        if (PlotlineSdk.getInstance().getInAppDisabled()) {
            PlotlineSdk.getInstance().addToEventQueue(eventName, eventProperties);
            return;
        }
        // The set always holds the original name. Matched names are added to it, and duplicates
        // collapse.
        Set<String> eventNamesToLog = new HashSet<>();
        eventNamesToLog.add(eventName);
        // Only the property key names are registered, never the values. This happens only while
        // widgets are enabled and the name is not already an allowed event.
        if (PlotlineSdk.getInstance().getWidgetsEnabled() && !PlotlineSdk.getInstance().getAllowedEvents().contains(eventName)) {
            ArrayList<String> eventKeys = new ArrayList<>();
            if (eventProperties != null) {
                for (Iterator<String> it = eventProperties.keys(); it.hasNext(); ) {
                    eventKeys.add(it.next());
                }
            }
            CampaignApi.registerEvent(eventName, eventKeys, null, null);
        }

        // Skipped when there are no properties or no stored event data. Otherwise the names
        // returned by EventPropertyMatcher for this event's stored entries are logged as well.
        if (eventProperties != null && PlotlineSdk.getInstance().getEventData().size() > 0) {
            ArrayList<JSONObject> similarEvents = PlotlineSdk.getInstance().getEventData().get(eventName);
            if (similarEvents != null && similarEvents.size() > 0) {
                eventNamesToLog.addAll(EventPropertyMatcher.matchEventNames(similarEvents, eventProperties));
            }
        }

        PlotlineSdk.getInstance().getSessionManager().processEvents(context, eventNamesToLog, false);

        String networkType = PlotlineSdk.getInstance().getNetworkType();
        // Routing example: networkType "SELECTED" with names {A, B}, where A is seen and B is
        // whitelisted. A goes into the batch sent immediately, and B is enqueued. With any other
        // networkType, only seen names are sent.
        if (networkType.equals("ALL") || networkType.equals("SELECTED") || PlotlineSdk.getInstance().getSeenEvents().size() > 0) {
            JSONArray events = new JSONArray();
            try {
                for (String ev : eventNamesToLog) {
                    JSONObject event = new JSONObject();
                    event.put("eventName", ev);
                    // Only the original event carries the properties. Matched names are sent with
                    // their name alone.
                    if (eventProperties != null && eventName.equals(ev)) {
                        event.put("properties", eventProperties);
                    }
                    if (PlotlineSdk.getInstance().getSeenEvents().contains(ev)) {
                        events.put(event);
                    } else if (networkType.equals("ALL")) {
                        EventQueue.enqueue(new EventData(event));
                    } else if (networkType.equals("SELECTED")) {
                        if (PlotlineSdk.getInstance().getEventWhitelist().contains(ev)) {
                            EventQueue.enqueue(new EventData(event));
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON error stops the loop, but events batched before it are still sent below.
                e.printStackTrace();
            }
            if (events.length() > 0) {
                CampaignApi.sendEvents(events, null);
            }
        }

        // Runs on AsyncTaskRunner regardless of the network routing above.
        AsyncTaskRunner.execute(new EventTriggeredTask(eventName, eventNamesToLog, eventProperties));

        // Campaign ids are unioned across every logged name, so an id reached through several
        // names is considered once.
        Set<String> eventCampaignIds = new HashSet<>();
        for (String ev : eventNamesToLog) {
            if (PlotlineSdk.getInstance().getEventTracker().studiesByEvent.containsKey(ev)) {
                Set<String> campaignIds = PlotlineSdk.getInstance().getEventTracker().studiesByEvent.get(ev);
                if (campaignIds != null) {
                    eventCampaignIds.addAll(campaignIds);
                }
            }
        }
        Set<String> flowIds = new HashSet<>();
        for (String ev : eventNamesToLog) {
            if (PlotlineSdk.getInstance().getSessionManager().flowsByEvent.containsKey(ev)) {
                Set<String> campaignIds = PlotlineSdk.getInstance().getSessionManager().flowsByEvent.get(ev);
                if (campaignIds != null) {
                    flowIds.addAll(campaignIds);
                }
            }
        }
        Set<String> journeyIds = new HashSet<>();
        for (String ev : eventNamesToLog) {
            if (PlotlineSdk.getInstance().getUserTraits().journeysByEvent.containsKey(ev)) {
                Set<String> campaignIds = PlotlineSdk.getInstance().getUserTraits().journeysByEvent.get(ev);
                if (campaignIds != null) {
                    journeyIds.addAll(campaignIds);
                }
            }
        }

        // Order in the list is flows, then studies, then journeys.
        List<BaseEvent> searchQ = new ArrayList<>();

        if (flowIds.size() > 0) {
            for (String f : flowIds) {
                FlowTrigger fs = PlotlineSdk.getInstance().getSessionManager().triggers.get(f);
                // Flows tied to a non-empty clientElementId are skipped, so only flows without one
                // are triggered by an event.
                if (fs == null || !fs.clientElementId.isEmpty()) continue;
                searchQ.add(fs);
            }
        }
        if (eventCampaignIds.size() > 0) {
            for (String ec : eventCampaignIds) {
                StudyTrigger ef = PlotlineSdk.getInstance().getEventTracker().studies.get(ec);
                if (ef == null) continue;
                searchQ.add(ef);
            }
        }
        if (journeyIds.size() > 0) {
            for (String ec : journeyIds) {
                JourneyCampaign jCamp = PlotlineSdk.getInstance().getUserTraits().journeys.get(ec);
                if (jCamp == null) continue;
                searchQ.add(jCamp);
            }
        }

        PlotlineEvents.triggerCampaigns(searchQ, eventName, eventNamesToLog, eventProperties, context);
    }

    public static void triggerCampaigns(List<BaseEvent> q, String cev, Set<String> eNames, JSONObject props, Context context) {
        // An empty list does nothing. Exceptions thrown while handling the eligible campaigns are
        // caught and printed, and the caller never sees them.
        if (q.size() > 0) {
            PlotlineLogger.log("Eligibility check start with " + q.size() + " campaigns");
            BaseEvent.checkEligibility(q, (filtered, params) -> {
                if (filtered.size() == 0) {
                    return;
                }
                try {
                    PlotlineLogger.log("Campaign Trigger start with " + filtered.size() + " campaigns");
                    // Callers of triggerCampaigns always start with startNewFlow set to false.
                    PlotlineEvents.handleCampaignTrigger(filtered, cev, eNames, props, context, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Does nothing for an empty list or while isDebugOrSessionActive() is true. Once the session limit
     * is reached, only campaigns with ignoresSessionLimit stay.
     */
    public static void handleCampaignTrigger(List<BaseEvent> searchQ, String eventName, Set<String> eventNamesToLog, JSONObject eventProperties, Context context, boolean startNewFlow) {
        if (searchQ.isEmpty() || PlotlineSdk.getInstance().isDebugOrSessionActive()) {
            return;
        }
        // Example: at the limit, with a study that ignores the limit and a flow that does not,
        // only the study goes on.
        if (PlotlineSdk.getInstance().hasReachedMaxSessions()) {
            PlotlineLogger.log("Exceeded Session Campaign Limit");
            // Keep only campaigns that ignore the session limit
            List<BaseEvent> hardLimitQ = new ArrayList<>();
            for(BaseEvent c : searchQ) {
                if (c.ignoresSessionLimit) {
                    hardLimitQ.add(c);
                }
            }
            searchQ = hardLimitQ;
        }

        // Checked again because the session-limit filter can empty the list.
        if (searchQ.isEmpty()) {
            return;
        }
        // Timers start before the request. recordTimerEnd marks the API reply, and endTimer later
        // supplies apiTime and loadTime when a study is shown.
        PlotlineUtils.startTimers(searchQ);

        // A missing required key throws a JSONException, which abandons the rest of this reply and
        // is only printed.
        CampaignApi.requestCampaigns(searchQ, eventName, eventProperties, (json) -> {
            try {
                JSONObject data = json.getJSONObject("data");
                String type = data.getString("campaignType");
                PlotlineLogger.log("Campaign trigger response received with " + type);
                // Each listed control-group id produces its own "Plotline Control Group Assigned"
                // event before the campaign branch runs.
                if (data.has("newJourneysNotEntered")) {
                    JSONArray newJourneysNotEntered = data.getJSONArray("newJourneysNotEntered");
                    for(int i=0;i<newJourneysNotEntered.length();i++) {
                        JSONObject metaInfo = new JSONObject();
                        metaInfo.put("journeyId", newJourneysNotEntered.getString(i));
                        PlotlineUtils.trackEvent("Plotline Control Group Assigned", metaInfo, null);
                    }
                }
                if (data.has("newFlowsNotShown")) {
                    JSONArray newFlowsNotShown = data.getJSONArray("newFlowsNotShown");
                    for(int i=0;i<newFlowsNotShown.length();i++) {
                        JSONObject metaInfo = new JSONObject();
                        metaInfo.put("flowId", newFlowsNotShown.getString(i));
                        PlotlineUtils.trackEvent("Plotline Control Group Assigned", metaInfo, null);
                    }
                }
                // A campaignType other than the three handled cases does nothing.
                switch (type) {
                    case "FLOW":{
                        JSONObject flowData = data.getJSONObject("flowData");
                        String campaignId = flowData.getString("flowId");
                        String journeyId = null;

                        PlotlineUtils.recordTimerEnd(campaignId);

                        // journeyId is optional. When present, the flow is marked as a journey
                        // flow and stored with it; otherwise null is stored.
                        if (flowData.has("journeyId")) {
                            journeyId = flowData.getString("journeyId");
                            {
                                PlotlineSdk.getInstance().getSessionManager().markJourneyFlow(campaignId);
                            }
                        }

                        JSONArray flowApi = flowData.getJSONArray("flowSteps");
                        PlotlineSdk.getInstance().getSessionManager().storeFlow(campaignId, journeyId, flowApi);
                        // Runs processEvents again with the same event names now that the flow is
                        // stored, passing startNewFlow through.
                        PlotlineSdk.getInstance().getSessionManager().processEvents(context, eventNamesToLog, startNewFlow);
                        if (flowData.has("labels")) {
                            FlowTrigger fs = (PlotlineSdk.getInstance().getSessionManager().triggers.get(campaignId));
                            // Labels are attached only if a local trigger exists for this flow id.
                            if (fs != null) {
                                fs.labels = flowData.getJSONObject("labels");
                            }
                        }
                        break;
                    }
                    case "JOURNEY": {
                        JSONObject journeyData = data.getJSONObject("journeyData");
                        JSONObject jsonNextFlow = journeyData.getJSONObject("nextFlow");
                        String journeyId = jsonNextFlow.getString("journeyId");

                        {
                            PlotlineSdk.getInstance().getUserTraits().advanceJourney(journeyId);
                        }
                        JSONArray nextFlows = new JSONArray();
                        // storeNextFlows takes an array, so the single nextFlow object is wrapped
                        // in one.
                        nextFlows.put(jsonNextFlow);
                        PlotlineSdk.getInstance().getSessionManager().storeNextFlows(nextFlows);
                        break;
                    }
                    case "STUDY": {
                        JSONObject studyData = data.getJSONObject("studyData");
                        String campaignId = studyData.getString("studyId");
                        PlotlineUtils.recordTimerEnd(campaignId);
                        // showThankYouScreen is required, and getBoolean throws if it is missing.
                        // When it is false, the fixed "Thanks for your input!" text is used.
                        Boolean showThankYouScreen = studyData.getBoolean("showThankYouScreen");
                        String thankYouScreenText = showThankYouScreen ? studyData.getString("thankYouScreenText") : "Thanks for your input!";

                        JSONArray surveyQuestions = studyData.getJSONArray("questions");
                        List<SurveyQuestion> questions = SurveyQuestion.parseList(surveyQuestions);
                        if (questions.size() == 0) {
                            // Returns from the reply callback with no dialog. The timer end has
                            // already been recorded, and the labels below are not stored.
                            return;
                        }
                        Boolean force = false;
                        // hidePlotline is optional and defaults to false when absent.
                        if (studyData.has("hidePlotline") && studyData.getBoolean("hidePlotline")) {
                            force = true;
                        }

                        // delay is required and is passed as is to DelayedTask.
                        Integer delay = studyData.getInt("delay");

                        if (studyData.has("labels")) {
                            BaseEvent s = (PlotlineSdk.getInstance().getEventTracker().studies.get(campaignId));
                            if (s != null) {
                                s.labels = studyData.getJSONObject("labels");
                            }
                        }

                        // force is reassigned above, so the lambda needs a final copy.
                        Boolean finalForce = force;
                        String finalThankYouScreenText = thankYouScreenText;
                        AsyncTaskRunner.execute(new DelayedTask(() -> {
                            Activity ctx = resolveActivity(context);

                            // If there is no started activity after the delay, or a session is
                            // already active, the study is dropped and the session count is
                            // unchanged.
                            if (ctx == null || PlotlineSdk.getInstance().isDebugOrSessionActive()) {
                                return;
                            }

                            // The count is raised before the dialog is built, so it still counts
                            // when create throws.
                            PlotlineSdk.getInstance().incrementSessionCount();
                            try {
                                StudyDialog survey = StudyDialog.create(ctx, campaignId, questions, showThankYouScreen, finalThankYouScreenText, finalForce);

                                // Debug mode is switched on before the videos finish loading.
                                // Showing the dialog and the "Plotline Study Shown" event happen
                                // only in the preload callback.
                                PlotlineSdk.getInstance().setDebugMode(true);
                                VideoLoader.preload(ctx, questions, () -> {
                                    try {
                                        survey.show();
                                        BaseEvent trigger = PlotlineSdk.getInstance().getEventTracker().studies.get(campaignId);
                                        JSONObject l = null;
                                        if (trigger != null) {
                                            l = trigger.labels;
                                        }
                                        JSONObject properties = new JSONObject();
                                        properties.put("studyId", campaignId);
                                        Pair<Long, Long> time = PlotlineUtils.endTimer(campaignId);
                                        // endTimer may return null or a pair with null parts. Only
                                        // present values are added to the event.
                                        if (time != null) {
                                            if (time.first != null) {
                                                properties.put("apiTime", time.first);
                                            }
                                            if (time.second != null) {
                                                properties.put("loadTime", time.second);
                                            }
                                        }
                                        PlotlineUtils.trackEvent("Plotline Study Shown", properties, l);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, delay));
                    }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A null ctx falls back to the SDK's current activity. A FragmentActivity that is below
     * STARTED yields null, so no dialog is shown on a stopped screen. A plain Activity is not
     * checked.
     */
    public static Activity resolveActivity(Context ctx) {
        Activity a = null;
        if (ctx != null) {
            a = findActivity(ctx);
        } else {
            a = findActivity(PlotlineSdk.getInstance().getCurrentActivity());
        }
        if (a != null && a instanceof FragmentActivity && !((FragmentActivity) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            a = null;
        }
        return a;
    }
}
