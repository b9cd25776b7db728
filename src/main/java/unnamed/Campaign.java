package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One step of a flow as the server sends it: how it shows (type), where (screens, the element it
 * is anchored to) and what it shows (layout, the root of its view tree, and content).
 */
public class Campaign {
    /** Types shown beside an element of the screen. */
    public static final List<String> ELEMENT_TYPES = Arrays.asList("TOOLTIP", "SPOTLIGHT", "BANNER", "COACHMARK", "BADGE");
    /** Types that must stay exactly where their element is. */
    public static final List<String> ANCHORED_TYPES = Arrays.asList("TOOLTIP", "SPOTLIGHT", "COACHMARK", "BADGE");

    public String id;
    public String stepId = "";
    public String type = "";
    public String clientElementId = "";
    public String clientFragmentId = "";
    /** Screens the step may show on; empty means any. */
    public List<String> screens = new ArrayList<>();
    /** Events that open the step; empty means it opens as soon as it is due. */
    public List<String> entries = new ArrayList<>();
    public JSONArray marginFilter;
    public JSONArray screenBounds;
    public long loadTimeout = 0;
    public long autoDismissDelay = 0;
    public boolean isGlobal = false;
    public boolean checkRequired = false;
    public boolean checked = false;
    public boolean attachToElement = false;
    public boolean isSelfPositioned = false;
    public boolean active = true;
    public JSONObject rewardData;
    public LayoutElement layout = new LayoutElement();
    public Content content = new Content();
    public List<String> dynamicVariables = new ArrayList<>();
    public Map<String, String> variableValues = new HashMap<>();

    public Campaign() {
    }

    public Campaign(String flowId, JSONObject json) {
        id = json.optString("flowId", flowId);
        stepId = json.optString("stepId", "");
        type = json.optString("type", "");
        clientElementId = json.optString("clientElementId", "");
        clientFragmentId = json.optString("clientFragmentId", "");
        screens = PlotlineUtils.toStringList(json.optJSONArray("screens"));
        entries = PlotlineUtils.toStringList(json.optJSONArray("entries"));
        marginFilter = json.optJSONArray("marginFilter");
        screenBounds = json.optJSONArray("screenBounds");
        loadTimeout = json.optLong("loadTimeout", 0);
        autoDismissDelay = json.optLong("autoDismissDelay", 0);
        isGlobal = json.optBoolean("isGlobal", false);
        checkRequired = json.optBoolean("checkRequired", false);
        attachToElement = json.optBoolean("attachToElement", false);
        isSelfPositioned = json.optBoolean("isSelfPositioned", false);
        active = json.optBoolean("active", true);
        rewardData = json.optJSONObject("rewardData");
        if (json.has("layout")) layout = new LayoutElement(json.optJSONObject("layout"));
        if (json.has("content")) content = new Content(json.optJSONObject("content"));
        dynamicVariables = PlotlineUtils.toStringList(json.optJSONArray("dynamicVariables"));
    }

    /** The look of the step: its own layouts and elements, style and background. */
    public static class Content {
        public List<LayoutElement> layouts = new ArrayList<>();
        public List<LayoutElement> elements = new ArrayList<>();
        public Style style = new Style();
        public Background background = new Background();

        public Content() {
        }

        public Content(JSONObject json) {
            for (JSONObject o : PlotlineUtils.toJsonObjectList(json.optJSONArray("layouts"))) layouts.add(new LayoutElement(o));
            for (JSONObject o : PlotlineUtils.toJsonObjectList(json.optJSONArray("elements"))) elements.add(new LayoutElement(o));
            if (json.has("style")) style = new Style(json.optJSONObject("style"));
            if (json.has("background")) background = new Background(json.optJSONObject("background"));
        }
    }

    public static class Background {
        public String color = "#FFFFFF";
        public float cornerRadius = 0;

        public Background() {
        }

        public Background(JSONObject json) {
            color = json.optString("color", color);
            cornerRadius = (float) json.optDouble("cornerRadius", 0);
        }
    }
}
