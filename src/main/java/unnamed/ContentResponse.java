package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET content: the app's texts, links and settings, which ContentSaver copies into the
 * preferences.
 */
public class ContentResponse extends BaseModel {
    @SerializedName("data")
    @Expose
    private AppConfig data;

    public AppConfig getData() {
        return data;
    }

    /**
     * The same payload, under the name IntroScreensActivity reads.
     */
    public AppConfig getConfig() {
        return data;
    }
}
