package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Keeps the inbox messages handed to the SDK, in order. */
public class InboxHandler {
    public List<JSONObject> messages = new ArrayList<>();

    public void handle(JSONObject info) {
        messages.add(info);
    }
}
