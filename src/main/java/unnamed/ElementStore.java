package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import so.plotline.insights.FlowController;
import so.plotline.insights.PlotlineSdk;

/**
 * The flows: their triggers from the init data (by id, by event and by page), and the flow under
 * way, whose steps show one after the other.
 */
public class ElementStore {
    public Map<String, FlowTrigger> triggers = new HashMap<>();
    public Map<String, Set<String>> flowsByEvent = new HashMap<>();
    public Map<String, Set<String>> pageTriggers = new HashMap<>();
    /** Flows that a journey handed out. */
    public Set<String> journeyFlows = new HashSet<>();
    /** Screen and fragment on which the current step showed. */
    public String screen = "";
    public String fragment = "";
    public String flowId;
    public String journeyId;
    public List<Campaign> steps = new ArrayList<>();
    public int stepIndex = 0;
    /** The step last shown, which does not show again. */
    public int shownStep = -1;
    /** Next flows from journeys that wait for the flow under way to end. */
    private final List<JSONObject> pendingFlows = new ArrayList<>();

    public void setFlows(JSONArray array) {
        triggers.clear();
        flowsByEvent.clear();
        pageTriggers.clear();
        for (JSONObject object : PlotlineUtils.toJsonObjectList(array)) {
            FlowTrigger trigger = new FlowTrigger(object);
            if (trigger.id == null) continue;
            triggers.put(trigger.id, trigger);
            for (String event : trigger.triggerEvents) {
                add(flowsByEvent, event, trigger.id);
                if ("PAGE".equals(trigger.flowType)) add(pageTriggers, event, trigger.id);
            }
        }
    }

    public static void add(Map<String, Set<String>> map, String key, String id) {
        if (!map.containsKey(key)) map.put(key, new HashSet<>());
        map.get(key).add(id);
    }

    public FlowTrigger findFlowTrigger(String id) {
        return triggers.get(id);
    }

    public void markJourneyFlow(String flowId) {
        journeyFlows.add(flowId);
    }

    /** Takes a flow's steps from the server; the first one is due next. */
    public void storeFlow(String flowId, String journeyId, JSONArray flowSteps) {
        this.flowId = flowId;
        this.journeyId = journeyId;
        steps = new ArrayList<>();
        for (JSONObject step : PlotlineUtils.toJsonObjectList(flowSteps)) steps.add(new Campaign(flowId, step));
        stepIndex = 0;
        shownStep = -1;
    }

    /** Takes the next flows that journeys handed out. */
    public void storeNextFlows(JSONArray nextFlows) {
        List<JSONObject> flows = PlotlineUtils.toJsonObjectList(nextFlows);
        if (flows.isEmpty()) return;
        pendingFlows.clear();
        pendingFlows.addAll(flows);
        storeNext();
        while (getActiveCampaign() == null && !pendingFlows.isEmpty()) storeNext();
    }

    /** Takes the first waiting flow as the flow under way. */
    private void storeNext() {
        JSONObject next = pendingFlows.remove(0);
        storeFlow(next.optString("flowId"), next.optString("journeyId", null), next.optJSONArray("flowSteps"));
    }

    /** The step due next, or null when no flow is under way. */
    public Campaign getActiveCampaign() {
        return stepIndex < steps.size() ? steps.get(stepIndex) : null;
    }

    public void refresh(Context context, Set<String> eventNames, boolean startNewFlow) {
        processEvents(context, eventNames == null ? Collections.emptySet() : eventNames, startNewFlow);
    }

    /**
     * Shows the step due next when it has not shown yet, opens with one of these events (or with
     * none) and may show on this screen; startNewFlow shows it whatever its events.
     */
    public void processEvents(Context context, Set<String> eventNames, boolean startNewFlow) {
        Campaign step = getActiveCampaign();
        if (step == null || shownStep == stepIndex) return;
        if (!startNewFlow && !step.entries.isEmpty() && Collections.disjoint(step.entries, eventNames)) return;
        String page = PlotlineSdk.getInstance().getActiveEventId();
        if (!step.screens.isEmpty() && !step.screens.contains(page)) return;
        Activity activity = PlotlineEvents.resolveActivity(context);
        if (activity == null) return;
        screen = page;
        Fragment top = PlotlineUi.getCurrentFragment();
        fragment = top == null ? "" : top.getClass().getSimpleName();
        FlowController.startCampaign(activity, step, new StepCallback());
    }

    /** Moves the flow on as its steps show and end. */
    public class StepCallback implements FlowController.CampaignCallback {
        @Override
        public void onShown(String campaignId) {
            shownStep = stepIndex;
            FlowTrigger trigger = triggers.get(campaignId);
            try {
                JSONObject properties = new JSONObject().put("flowId", campaignId);
                Pair<Long, Long> time = PlotlineUtils.endTimer(campaignId);
                if (time != null && time.first != null) properties.put("apiTime", time.first);
                if (time != null && time.second != null) properties.put("loadTime", time.second);
                PlotlineUtils.trackEvent("Plotline Flow Shown", properties, trigger == null ? null : trigger.labels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete(String campaignId) {
            stepIndex++;
            showNext();
        }

        @Override
        public void onSkip(String campaignId, String filterId) {
            int index = stepIndex + 1;
            while (index < steps.size() && !steps.get(index).stepId.equals(filterId)) index++;
            stepIndex = index;
            showNext();
        }

        /** The next step shows once the ended one has let go of the screen. */
        public void showNext() {
            while (getActiveCampaign() == null && !pendingFlows.isEmpty()) storeNext();
            if (getActiveCampaign() == null) steps = new ArrayList<>();
            else new Handler(Looper.getMainLooper()).post(() -> processEvents(null, Collections.emptySet(), false));
        }
    }
}
