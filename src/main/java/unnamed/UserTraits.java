package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** The journeys of the init data, the ids of those each event starts, and how far each went. */
public class UserTraits {
    public Map<String, JourneyCampaign> journeys = new HashMap<>();
    public Map<String, Set<String>> journeysByEvent = new HashMap<>();
    /** Flows each journey has handed out so far. */
    public Map<String, Integer> journeySteps = new HashMap<>();

    public void setJourneys(JSONArray array) {
        journeys.clear();
        journeysByEvent.clear();
        for (JSONObject object : PlotlineUtils.toJsonObjectList(array)) {
            JourneyCampaign journey = new JourneyCampaign(object);
            if (journey.id == null) continue;
            journeys.put(journey.id, journey);
            for (String event : journey.triggerEvents) ElementStore.add(journeysByEvent, event, journey.id);
        }
    }

    /** The journey handed out its next flow. */
    public void advanceJourney(String journeyId) {
        Integer step = journeySteps.get(journeyId);
        journeySteps.put(journeyId, step == null ? 1 : step + 1);
    }
}
