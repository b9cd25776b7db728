package unnamed;

import org.json.JSONObject;

/** The reward an element grants, as the server describes it. */
public class RewardSettings {
    public JSONObject data = new JSONObject();

    public RewardSettings() {
    }

    public RewardSettings(JSONObject json) {
        data = json;
    }
}
