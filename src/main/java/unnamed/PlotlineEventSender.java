package unnamed;

import org.json.JSONObject;

public class PlotlineEventSender {
    /**
     * Hands the events to TaskExecutor2 instead of posting inline.
     */
    public static void post(JSONObject events) {
        TaskExecutor2.execute(new PostEventsTask(events));
    }
}
