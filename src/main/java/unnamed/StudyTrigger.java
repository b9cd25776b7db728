package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A study's (survey's) trigger. */
public class StudyTrigger extends BaseEvent {

    public StudyTrigger(JSONObject object) {
        super(object);
        try {
            type = "STUDY";
            triggerEvents = PlotlineUtils.toStringList(object.getJSONArray("triggerEvents"));
            id = object.getString("studyId");
            userFilters = PlotlineUtils.toJsonObjectList(object.optJSONArray("userFilters"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
