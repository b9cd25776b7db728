package unnamed;

import org.json.JSONObject;

/** A story group that a widget lists, by name. */
public class NamedElement {
    public String name;

    public NamedElement(JSONObject json) {
        name = json.optString("name", json.optString("storyId"));
    }
}
