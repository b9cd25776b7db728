package unnamed;

import org.json.JSONObject;

/** What a tap on an element does: an action ("END", "REDIRECT"...), its target and platform. */
public class LayoutAction {
    public String action;
    public String target;
    public String platform = "ANDROID";
    /** How a story's button moves on ("NEXT", "PREVIOUS", "CLOSE"). */
    public String effect;

    public LayoutAction() {
    }

    public LayoutAction(JSONObject json) {
        action = json.isNull("action") ? null : json.optString("action");
        target = json.isNull("target") ? null : json.optString("target");
        platform = json.optString("platform", platform);
        effect = json.isNull("effect") ? null : json.optString("effect");
    }

    /** Whether the action ends the campaign, so its view closes. */
    public boolean dismisses() {
        return action != null && (action.endsWith("END") || action.equals("SKIP"));
    }
}
