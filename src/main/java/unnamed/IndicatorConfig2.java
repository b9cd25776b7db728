/*
 * Holds page-indicator display settings with built-in defaults that a JSON object can override.
 * The JSON constructor copies only the keys that are present, so any absent key keeps its field
 * default. All keys are read in sequence inside a single try block. A value of the wrong type
 * therefore ends parsing at that key: keys read earlier keep their parsed values, later keys keep
 * their defaults, and the JSONException is dropped.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class IndicatorConfig2 {
    public int activeSize = 16;
    public int inactiveSize = 8;
    /**
     * Colors are kept as raw strings and are not parsed or validated here.
     */
    public String activeColor = "#000000";
    public String inactiveColor = "#E2E2E2";
    public int indicatorSpacing = 12;
    public int selectedIndex = 0;
    public int indicatorTopMargin = 4;
    public int indicatorBottomMargin = 4;
    public Boolean autoScroll = false;
    public int autoScrollDelay = 2000;
    public Boolean showIndicators = true;

    public IndicatorConfig2(){
    };
    /**
     * A null argument throws NullPointerException at the first has call, and the catch, which only
     * handles JSONException, does not stop it.
     */
    public IndicatorConfig2(JSONObject indicatorJsonObject){
        try {
            // Keys are read in this order, not in field order. For example,
            // {"activeSize":20,"inactiveSize":"big"} leaves activeSize 20 and inactiveSize 8, and
            // every later key stays at its default.
            if (indicatorJsonObject.has("activeSize")) {
                // getInt also accepts numbers and numeric strings and truncates them, so 12.7 or
                // "12.7" both give 12.
                this.activeSize = indicatorJsonObject.getInt("activeSize");
            }
            if (indicatorJsonObject.has("inactiveSize")) {
                this.inactiveSize = indicatorJsonObject.getInt("inactiveSize");
            }
            if (indicatorJsonObject.has("indicatorSpacing")) {
                this.indicatorSpacing = indicatorJsonObject.getInt("indicatorSpacing");
            }
            if (indicatorJsonObject.has("activeColor")) {
                this.activeColor = indicatorJsonObject.getString("activeColor");
            }
            if (indicatorJsonObject.has("inactiveColor")) {
                this.inactiveColor = indicatorJsonObject.getString("inactiveColor");
            }
            if (indicatorJsonObject.has("selectedIndex")) {
                this.selectedIndex = indicatorJsonObject.getInt("selectedIndex");
            }
            if (indicatorJsonObject.has("indicatorTopMargin")) {
                this.indicatorTopMargin = indicatorJsonObject.getInt("indicatorTopMargin");
            }
            if (indicatorJsonObject.has("indicatorBottomMargin")) {
                this.indicatorBottomMargin = indicatorJsonObject.getInt("indicatorBottomMargin");
            }
            if (indicatorJsonObject.has("autoScroll")) {
                // getBoolean accepts a JSON boolean or the strings "true" and "false".
                this.autoScroll = indicatorJsonObject.getBoolean("autoScroll");
            }
            if (indicatorJsonObject.has("autoScrollDelay")) {
                this.autoScrollDelay = indicatorJsonObject.getInt("autoScrollDelay");
            }
            if (indicatorJsonObject.has("showIndicators")) {
                this.showIndicators = indicatorJsonObject.getBoolean("showIndicators");
            }
        }catch (JSONException exception){

        }
    }
}
