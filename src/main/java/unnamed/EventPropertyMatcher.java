package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Events defined on another event's properties: each definition names the event and the values its
 * properties must hold.
 */
public class EventPropertyMatcher {
    public static Set<String> matchEventNames(List<JSONObject> definitions, JSONObject properties) {
        Set<String> names = new HashSet<>();
        for (JSONObject definition : definitions) {
            JSONObject wanted = definition.optJSONObject("properties");
            if (wanted == null || !definition.has("eventName")) continue;
            boolean matches = true;
            for (Iterator<String> it = wanted.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!wanted.optString(key).equals(properties.optString(key, null))) matches = false;
            }
            if (matches) names.add(definition.optString("eventName"));
        }
        return names;
    }
}
