package unnamed;

import org.json.JSONObject;

/** Where a floater sits on the screen (TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT). */
public class FloaterSettings {
    public String position = "BOTTOM_RIGHT";

    public FloaterSettings() {
    }

    public FloaterSettings(JSONObject json) {
        position = json.optString("position", position);
    }
}
