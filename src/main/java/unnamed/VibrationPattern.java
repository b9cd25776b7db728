/*
 * Reads vibration settings from JSON: timings from pattern, amplitudes from amplitude, and a
 * repeat flag. isValid is true only when either array key is present.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VibrationPattern {

    public VibrationPattern() {
        isValid = false;
    }

    public VibrationPattern(JSONObject pattern) {
        try {
            if (pattern.has("pattern")) {
                JSONArray pa = pattern.getJSONArray("pattern");
                this.pattern = new long[pa.length()];
                for (int i = 0; i < pa.length(); i++) {
                    this.pattern[i] = pa.getLong(i);
                }
            }
            if (pattern.has("amplitude")) {
                JSONArray pa = pattern.getJSONArray("amplitude");
                this.amplitudes = new int[pa.length()];
                for (int i = 0; i < pa.length(); i++) {
                    // Values are scaled by 255 and truncated, so 0.5 becomes 127.
                    this.amplitudes[i] = (int) (pa.getDouble(i) * 255);
                }
            }
            if (pattern.has("repeat")) {
                repeat = pattern.getBoolean("repeat");
            }

            isValid = pattern.has("pattern") || pattern.has("amplitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These initializers run before either constructor body, so a missing key leaves the
     * three-zero defaults.
     */
    public long[] pattern = { 0, 0, 0 };
    public int[] amplitudes = { 0, 0, 0 };
    public boolean repeat = false;
    public boolean isValid = false;
}
