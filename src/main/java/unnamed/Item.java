package unnamed;

import org.json.JSONArray;

/** An element a page inspection looks for: a flow's trigger element or a step's anchor. */
public class Item {
    public String id;
    public String eventId;
    public String fragmentId;
    public String elementId;
    public JSONArray marginFilter;
    public boolean repeat = false;
    public boolean fromCampaign = false;

    public Item(String id, String eventId, String fragmentId, String elementId, JSONArray marginFilter) {
        this.id = id;
        this.eventId = eventId;
        this.fragmentId = fragmentId == null ? "" : fragmentId;
        this.elementId = elementId;
        this.marginFilter = marginFilter;
    }

    public String getKey() {
        return id + "," + eventId + "," + fragmentId + "," + elementId;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isFromCampaign() {
        return fromCampaign;
    }

    public void setFromCampaign(boolean fromCampaign) {
        this.fromCampaign = fromCampaign;
    }
}
