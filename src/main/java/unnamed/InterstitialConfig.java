/*
 * Display settings for an interstitial, read from JSON, with defaults of false, an empty string
 * and zero.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialConfig {

    public boolean isFixed = false;
    public boolean showCloseButton = false;
    public String  closeButtonUrl = "";
    public int closeButtonHeight = 0;
    public int closeButtonWidth = 0;

    public InterstitialConfig(){}
    public InterstitialConfig(JSONObject json){
        // Reading stops at the first missing or wrongly typed key. Fields already read keep their
        // JSON values, the rest keep their defaults, and no error is reported.
        try {
            isFixed   = json.getBoolean("isFixed");
            showCloseButton   = json.getBoolean("showCloseButton");
            closeButtonUrl =  json.getString("closeButtonUrl");
            closeButtonHeight = json.getInt("closeButtonHeight");
            closeButtonWidth =  json.getInt("closeButtonWidth");
        } catch (JSONException e) {
        }
    }

}
