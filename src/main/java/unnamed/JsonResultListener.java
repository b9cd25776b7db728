/*
 * Callback that receives a result as a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonResultListener {

    void onResult(JSONObject json);

}
