/*
 * Holds four strings read from a JSON object, or four empty strings when built with the
 * no-argument constructor.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRecord {
    public String action = "";
    public String effect = "";
    public String target = "";
    public String platform = "";

    public ActionRecord(JSONObject jsonObject) {
        // Keys are read in order, so a missing key stops the reads: fields already read keep their
        // values, the rest stay empty, and the exception is only printed.
        try {
            this.action = jsonObject.getString("action");
            this.effect = jsonObject.getString("effect");
            this.target = jsonObject.getString("target");
            this.platform = jsonObject.getString("platform");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ActionRecord() {
    }
}
