package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A widget's config: the element that holds it, its type (DEFAULT: a campaign; STORIES: story
 * groups), its priority and whether it shows.
 */
public class ListConfig {
    public String widgetId;
    public String elementId;
    public String type;
    public int priority;
    public boolean hidden;
    public Campaign campaign;
    public Settings settings = new Settings();
    public Config config = new Config();

    public ListConfig(JSONObject json) {
        widgetId = json.optString("widgetId");
        elementId = json.optString("clientElementId", null);
        type = json.optString("type", "DEFAULT");
        priority = json.optInt("priority", 0);
        hidden = json.optBoolean("hidden", false);
        if (json.has("campaign")) campaign = new Campaign(widgetId, json.optJSONObject("campaign"));
        settings.forceShow = json.optBoolean("forceShow", false);
        JSONObject configJson = json.optJSONObject("config");
        if (configJson != null) {
            config.enabled = configJson.optBoolean("enabled", false);
            for (JSONObject story : PlotlineUtils.toJsonObjectList(configJson.optJSONArray("stories"))) config.stories.add(new NamedElement(story));
            JSONObject style = configJson.optJSONObject("style");
            for (int i = 0; style != null && style.has("padding") && i < 4; i++) config.style.padding[i] = (float) style.optJSONArray("padding").optDouble(i, 0);
        }
    }

    public static class Settings {
        public boolean forceShow;
    }

    public static class Config {
        public boolean enabled;
        public List<NamedElement> stories = new ArrayList<>();
        public Padded style = new Padded();
    }

    /** Padding (dp): top, right, bottom, left. */
    public static class Padded {
        public float[] padding = new float[4];
    }
}
