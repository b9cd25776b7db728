package unnamed;

import org.json.JSONObject;

/** The window around a campaign: its colours, corners and close button. */
public class Style {
    public String backgroundColor = "";
    public String overlayColor = "";
    public float cornerRadius = 0;
    /** The close button's picture, size and offset (dp). */
    public String imageUrl = "";
    public float offsetX = 24;
    public float offsetY = 0;

    public Style() {
    }

    public Style(JSONObject json) {
        backgroundColor = json.optString("backgroundColor", "");
        overlayColor = json.optString("overlayColor", "");
        cornerRadius = (float) json.optDouble("cornerRadius", 0);
        imageUrl = json.optString("imageUrl", "");
        offsetX = (float) json.optDouble("offsetX", offsetX);
        offsetY = (float) json.optDouble("offsetY", offsetY);
    }
}
