/*
 * Node of a layout tree parsed from JSON. The JSON constructor reads the required keys, reads the
 * optional keys only when present, and builds one child per entry of "layouts". valid becomes true
 * only if everything succeeds, including every child and the styles check. The no-argument
 * constructor keeps the field defaults and leaves valid false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutElement {

    public static String EQUAL_TEXT = "EQUAL";
    public static String UNEQUAL_TEXT = "UNEQUAL";

    public Boolean valid = false;
    public Integer offsetX = 0;
    public Integer offsetY = 0;
    public float[] margin = new float[4];
    public float[] padding = new float[4];
    public Float width = 0f;
    public Float height = 0f;
    public Integer landscapeWidth = 400;
    public String alignX = "";
    public String alignY = "";
    public String layoutDirection = "";
    public String value = "";
    public String layoutType = "";
    /**
     * Stays UNEQUAL unless the JSON has a "distribution" key.
     */
    public String distribution = UNEQUAL_TEXT;
    public LayoutStyles styles = new LayoutStyles();
    public Integer layoutWeight = 1;
    public List<LayoutElement> layouts = new ArrayList<>();

    public LayoutAction onAction = new LayoutAction();

    public VideoSettings videoSettings = new VideoSettings();

    public CarouselSettings carouselSettings = new CarouselSettings();
    public GridSettings gridSettings = new GridSettings();
    public FloaterSettings floaterSettings = new FloaterSettings();
    public RewardSettings rewardSettings = new RewardSettings();


    public LayoutElement() {

    }

    /**
     * getInt, getDouble, getString and getJSONArray throw JSONException for a missing or mistyped
     * key, and the catch turns that into valid false. Fields assigned before the failure keep
     * their parsed values.
     */
    public LayoutElement (JSONObject details) {
        try {
            offsetX = details.getInt("offsetX");
            offsetY = details.getInt("offsetY");

            JSONArray marginArr = details.getJSONArray("margin");
            // Holds exactly four values. A shorter array leaves the rest at 0, so [8, 4] becomes
            // [8, 4, 0, 0]. More than four entries raise ArrayIndexOutOfBoundsException, which the
            // catch below does not handle.
            margin = new float[4];
            for(int i = 0; i < marginArr.length(); i ++) {
                margin[i] = (float)marginArr.getDouble(i);
            }
            JSONArray paddingArr = details.getJSONArray("padding");
            padding = new float[4];
            for(int i = 0; i < paddingArr.length(); i ++) {
                padding[i] = (float)paddingArr.getDouble(i);
            }
            width = (float) details.getDouble("width");
            height = (float) details.getDouble("height");
            // When the key is absent, the default of 400 is kept.
            if (details.has("landscapeWidth")) {
                landscapeWidth = details.getInt("landscapeWidth");
            }

            alignX = details.getString("alignX");
            alignY = details.getString("alignY");
            layoutDirection = details.getString("layoutDirection");

            value = details.getString("value");

            layoutType = details.getString("layoutType");
            layoutWeight = details.getInt("layoutWeight");
            JSONArray layoutArr = details.getJSONArray("layouts");

            // A malformed onAction is ignored, and the default LayoutAction is kept.
            if (details.has("onAction")) {
                try {
                    onAction = new LayoutAction(details.getJSONObject("onAction"));
                } catch (JSONException err) {}
            }

            layouts.clear();
            for(int i = 0; i < layoutArr.length(); i++) {
                LayoutElement n = new LayoutElement(layoutArr.getJSONObject(i));
                // One invalid child marks this element invalid and stops parsing. layouts then
                // holds only the children before it, and the later settings keep their defaults.
                if (!n.valid) {
                    this.valid = false;
                    return;
                }
                layouts.add(n);
            }

            if (details.has("videoSettings")) {
                JSONObject data = details.getJSONObject("videoSettings");
                this.videoSettings = new VideoSettings(data);
            }

            if (details.has("styles")) {
                this.styles = new LayoutStyles(details.getJSONObject("styles"));
            }
            // This check runs even without a "styles" key. In that case the default LayoutStyles
            // decides validity.
            if (!this.styles.hasValidStyles) {
                this.valid = false;
                return;
            }

            if (details.has("carouselSettings")) {
                JSONObject data = details.getJSONObject("carouselSettings");
                this.carouselSettings = new CarouselSettings(data);
            }

            if (details.has("gridSettings")) {
                JSONObject data = details.getJSONObject("gridSettings");
                this.gridSettings = new GridSettings(data);
            }
            if (details.has("floaterSettings")) {
                JSONObject data = details.getJSONObject("floaterSettings");
                this.floaterSettings = new FloaterSettings(data);
            }

            if (details.has("rewardSettings")) {
                JSONObject data = details.getJSONObject("rewardSettings");
                this.rewardSettings = new RewardSettings(data);
            }

            if(details.has("distribution")) {
                distribution = details.getString(("distribution"));
            }

            // The only place valid is set to true, so it holds only after every step above has
            // passed.
            this.valid = true;

        } catch (JSONException e) {
            this.valid = false;
            e.printStackTrace();
        }
    }

}
