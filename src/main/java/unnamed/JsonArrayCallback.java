/*
 * Callback that receives a JSONArray once it has been loaded.
 */
package unnamed;

import org.json.JSONArray;

public interface JsonArrayCallback {
    void onJsonArrayLoaded(JSONArray array);
}
