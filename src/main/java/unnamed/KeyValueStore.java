package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/** The SDK's values kept on the device: the user id, the push token and the user's attributes. */
public class KeyValueStore {
    public SharedPreferences preferences;
    public String userId = "";
    public JSONObject attributes = new JSONObject();

    /** A given user id is kept; without one the id kept earlier, or a new one, is used. */
    public void initialize(Context context, String userId) {
        if (context == null) return;
        preferences = context.getApplicationContext().getSharedPreferences("plotline", Context.MODE_PRIVATE);
        if (userId == null || userId.isEmpty()) {
            userId = preferences.getString("userId", "");
            if (userId.isEmpty()) userId = PlotlineUtils.generateRandomId(12);
        }
        this.userId = userId;
        preferences.edit().putString("userId", userId).apply();
        try {
            attributes = new JSONObject(preferences.getString("attributes", "{}"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setPushToken(String token) {
        if (preferences != null) preferences.edit().putString("pushToken", token).apply();
    }

    public synchronized JSONObject getAttributes() {
        return attributes;
    }

    public synchronized void putAttributes(JSONObject values) {
        attributes = PlotlineUtils.mergeJson(attributes, values);
        if (preferences != null) preferences.edit().putString("attributes", attributes.toString()).apply();
    }
}
