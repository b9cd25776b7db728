/*
 * Parses one story slide from JSON into public fields, and builds lists of slides from a JSON
 * array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Slide {

    public String slideId;
    public Integer duration;
    public String slideType;
    public String backgroundUrl;
    public String slideBackgroundColor;
    /**
     * This empty layout stays in place if parsing fails before overlayLayout is read.
     */
    public LayoutElement overlayLayout = new LayoutElement();

    public Slide(JSONObject slideJSON) {
        // Required keys are read in order, and the first missing or mistyped key ends parsing.
        // Later fields stay null, yet the partly filled Slide is still returned.
        try {
            this.slideId = slideJSON.getString("slideId");
            this.duration = slideJSON.getInt("duration");
            this.slideType = slideJSON.getString("slideType");
            this.backgroundUrl = slideJSON.getString("backgroundUrl");
            this.overlayLayout = new LayoutElement(slideJSON.getJSONObject("overlayLayout"));

            // The background colour is optional and is read only when the key is present.
            if (slideJSON.has("slideBackgroundColor")) {
                this.slideBackgroundColor = slideJSON.getString("slideBackgroundColor");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static List<Slide> parseSlides(JSONArray slidesArray) {
        List<Slide> slides = new ArrayList<>();

        for (int i = 0; i < slidesArray.length(); i++) {
            try {
                // A non-object element is logged and skipped. A malformed object still gives a
                // partly filled Slide, because the constructor catches its own errors.
                slides.add(new Slide(slidesArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return slides;
    }
}
