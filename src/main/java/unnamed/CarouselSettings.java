package unnamed;

import org.json.JSONObject;

/** A carousel's spacing between its items (dp). */
public class CarouselSettings {
    public float spacing = 8;

    public CarouselSettings() {
    }

    public CarouselSettings(JSONObject json) {
        spacing = (float) json.optDouble("spacing", spacing);
    }
}
