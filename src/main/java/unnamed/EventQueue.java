package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Events waiting to be sent to the server, sent together by flush. */
public class EventQueue {
    public static final List<EventData> events = new ArrayList<>();

    public static synchronized void enqueue(EventData event) {
        events.add(event);
    }

    public static synchronized void flush() {
        if (events.isEmpty()) return;
        JSONArray batch = new JSONArray();
        try {
            for (EventData event : events) {
                JSONObject json = new JSONObject().put("eventName", event.eventName);
                if (event.properties != null) json.put("properties", event.properties);
                batch.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        events.clear();
        CampaignApi.sendEvents(batch, null);
    }
}
