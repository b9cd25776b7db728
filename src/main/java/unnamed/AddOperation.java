package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class AddOperation extends JsonOperation {

    @SerializedName("value")
    public JsonElement value;

    public AddOperation(JsonPointer path, JsonElement value) {
        this.path = path;
        this.value = value;
    }

    @Override
    public String getOperationName() {
        return "add";
    }

    /** Puts the value under the key, or inserts it at the index ("-": at the end) of an array. */
    @Override
    public void apply(JsonTarget target) {
        if (path.tokens.isEmpty()) {
            target.set(value);
            return;
        }
        JsonElement parent = path.getParent().evaluate(target.getDocument());
        String key = path.getLastToken();
        if (parent.isJsonObject()) {
            parent.getAsJsonObject().add(key, value);
        } else if (parent.isJsonArray()) {
            JsonArray array = parent.getAsJsonArray();
            int index = key.equals("-") ? array.size() : Integer.parseInt(key);
            array.add(value);
            for (int i = array.size() - 1; i > index; i--) array.set(i, array.get(i - 1));
            array.set(index, value);
        }
    }
}
