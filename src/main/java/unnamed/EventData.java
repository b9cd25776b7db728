/*
 * Holds an event name and a JSON object of properties, either supplied directly or parsed from a
 * JSON object.
 */
package unnamed;

import org.json.JSONObject;

public class EventData {

    public String eventName;
    public JSONObject properties = new JSONObject();

    public EventData(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    /**
     * Each field is read in its own try, so a missing or unreadable eventName leaves it null while
     * properties still load. Without a "properties" key, the initial empty object is kept.
     */
    public EventData(JSONObject json) {
        try {
            eventName =  json.getString("eventName");
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(json.has("properties"))
                properties =  json.getJSONObject("properties");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
