package unnamed;

import org.json.JSONObject;

/** A grid's number of columns. */
public class GridSettings {
    public int columns = 2;

    public GridSettings() {
    }

    public GridSettings(JSONObject json) {
        columns = Math.max(1, json.optInt("columns", columns));
    }
}
