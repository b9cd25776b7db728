package unnamed;

import org.json.JSONArray;

/** The screen last captured in capture mode. */
public class CaptureState {
    public static JSONArray capture;

    public static void clear() {
        capture = null;
    }
}
