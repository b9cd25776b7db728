/*
 * Builds a flow trigger from a JSON configuration, setting its type to FLOW and reading the flow
 * ID, trigger events, user filters and optional targeting fields. Keys read through get methods
 * are required. Keys behind has checks or opt methods keep the field defaults when absent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowTrigger extends BaseEvent {

    public String clientElementId;
    public String flowType;
    public String clientFragmentId = "";
    public String journeyId;
    public JSONArray marginFilter;
    public Boolean repeatTrigger = false;
    public Boolean shouldSendOnlyTrue = false;
    /** Elements that must be on screen before the flow starts. */
    public List<String> requiredElements = new ArrayList<>();

    public FlowTrigger(JSONObject object) {
        super(object);
        try {
            type = "FLOW";
            triggerEvents = PlotlineUtils.toStringList(object.getJSONArray("triggerEvents"));
            id = object.getString("flowId");
            flowType = object.getString("flowType");
            clientElementId = object.getString("clientElementId");
            // The literal text null from the JSON is stored as an empty string.
            if (clientElementId.equals("null")) clientElementId = "";
            if (object.has("clientFragmentId"))
                clientFragmentId = object.getString("clientFragmentId");
            if (object.has("journeyId"))
                journeyId = object.getString("journeyId");
            if (object.has("shouldSendOnlyTrue"))
                shouldSendOnlyTrue = object.getBoolean("shouldSendOnlyTrue");
            repeatTrigger = object.optBoolean("repeatTrigger",false);
            userFilters = PlotlineUtils.toJsonObjectList(object.getJSONArray("userFilters"));
            if (object.has("marginFilter"))
                marginFilter = object.getJSONArray("marginFilter");
            requiredElements = PlotlineUtils.toStringList(object.optJSONArray("requiredElements"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
