/*
 * Builds a JOURNEY event from JSON, reading trigger events, journey id and user filters after
 * BaseEvent has parsed its part.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyCampaign extends BaseEvent {

    public JourneyCampaign(JSONObject eventJSONObject) {
        super(eventJSONObject);
        // A missing key stops parsing at that field and is only logged. Fields assigned before it
        // keep their values.
        try {
            type = "JOURNEY";
            triggerEvents = PlotlineUtils.toStringList(eventJSONObject.getJSONArray("triggerEvents"));
            id = eventJSONObject.getString("journeyId");
            userFilters = PlotlineUtils.toJsonObjectList(eventJSONObject.getJSONArray("userFilters"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
