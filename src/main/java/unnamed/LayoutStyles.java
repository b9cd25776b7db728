package unnamed;

import org.json.JSONObject;

/** How an element draws: text, fill and border. Styles with a malformed colour are not valid. */
public class LayoutStyles implements Cloneable {
    public boolean hasValidStyles = true;
    public String textColor = "";
    public float textSize = 0;
    public String fontFamily = "";
    public String backgroundColor = "";
    public String borderColor = "";
    public int borderWidth = 0;
    public float cornerRadius = 0;

    public LayoutStyles() {
    }

    public LayoutStyles(JSONObject json) {
        textColor = json.optString("textColor", "");
        textSize = (float) json.optDouble("textSize", 0);
        fontFamily = json.optString("fontFamily", "");
        backgroundColor = json.optString("backgroundColor", "");
        borderColor = json.optString("borderColor", "");
        borderWidth = json.optInt("borderWidth", 0);
        cornerRadius = (float) json.optDouble("cornerRadius", 0);
        for (String color : new String[]{textColor, backgroundColor, borderColor}) {
            if (!color.isEmpty() && !ColorResolver.isValidColor(color)) hasValidStyles = false;
        }
    }

    @Override
    public LayoutStyles clone() {
        try {
            return (LayoutStyles) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
