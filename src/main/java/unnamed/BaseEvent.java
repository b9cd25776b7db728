package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A campaign's trigger (a flow's, a study's or a journey's): the events that start it and the
 * users it is for.
 */
public class BaseEvent {
    public String id;
    /** FLOW, STUDY or JOURNEY. */
    public String type;
    public List<String> triggerEvents = new ArrayList<>();
    /** Each filter names a user attribute and the value it must hold. */
    public List<JSONObject> userFilters = new ArrayList<>();
    public JSONObject labels;
    public boolean ignoresSessionLimit = false;

    public BaseEvent(JSONObject object) {
        labels = object.optJSONObject("labels");
        ignoresSessionLimit = object.optBoolean("ignoresSessionLimit", false);
    }

    public interface EligibilityListener {
        void onResult(List<BaseEvent> eligible, List<BaseEvent> others);
    }

    /** Whether every filter holds for the user's attributes. */
    public boolean isEligible() {
        JSONObject attributes = so.plotline.insights.PlotlineSdk.getInstance().getKeyValueStore().getAttributes();
        for (JSONObject filter : userFilters) {
            String value = attributes.optString(filter.optString("attribute"), null);
            if (value == null || !value.equals(filter.optString("value"))) return false;
        }
        return true;
    }

    /** Splits the triggers into those the user is eligible for and the others. */
    public static void checkEligibility(List<? extends BaseEvent> events, EligibilityListener listener) {
        List<BaseEvent> eligible = new ArrayList<>();
        List<BaseEvent> others = new ArrayList<>();
        for (BaseEvent event : events) {
            if (event.isEligible()) eligible.add(event);
            else others.add(event);
        }
        listener.onResult(eligible, others);
    }
}
