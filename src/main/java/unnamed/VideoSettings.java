package unnamed;

import org.json.JSONObject;

/** A video element's playback. */
public class VideoSettings {
    public boolean muted = true;
    public boolean loop = false;

    public VideoSettings() {
    }

    public VideoSettings(JSONObject json) {
        muted = json.optBoolean("muted", muted);
        loop = json.optBoolean("loop", loop);
    }
}
