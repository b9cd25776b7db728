package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** The studies (surveys) of the init data, and the ids of those each event starts. */
public class StudyTracker {
    public Map<String, StudyTrigger> studies = new HashMap<>();
    public Map<String, Set<String>> studiesByEvent = new HashMap<>();

    public void setStudies(JSONArray array) {
        studies.clear();
        studiesByEvent.clear();
        for (JSONObject object : PlotlineUtils.toJsonObjectList(array)) {
            StudyTrigger study = new StudyTrigger(object);
            if (study.id == null) continue;
            studies.put(study.id, study);
            for (String event : study.triggerEvents) ElementStore.add(studiesByEvent, event, study.id);
        }
    }
}
