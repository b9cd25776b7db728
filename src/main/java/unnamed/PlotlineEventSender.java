package unnamed;

import org.json.JSONObject;

public class PlotlineEventSender {
    /**
     * Hands the events to AsyncTaskRunner instead of posting inline.
     */
    public static void post(JSONObject events) {
        AsyncTaskRunner.execute(new PostEventsTask(events));
    }
}
