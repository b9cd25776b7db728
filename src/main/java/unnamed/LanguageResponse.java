package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** Answer of the language data request: the app's texts by key, in the requested language. */
public class LanguageResponse extends BaseModel {
    @SerializedName("data")
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
