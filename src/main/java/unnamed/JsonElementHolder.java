/*
 * Mutable holder for one Gson JsonElement; the setter swaps the reference with no copy and no
 * check.
 */
package unnamed;

import com.google.gson.JsonElement;

public class JsonElementHolder {

    public JsonElement jsonElement;

    public JsonElementHolder(JsonElement jsonElement) {
        this.jsonElement = jsonElement;
    }

    public JsonElement getJsonElement() {
        return this.jsonElement;
    }

    public void setJsonElement(JsonElement jsonElement) {
        this.jsonElement = jsonElement;
    }
}
