package unnamed;

import com.google.gson.JsonElement;

/** The document a patch changes; an operation on its root replaces it whole. */
public class JsonTarget {
    public JsonElement document;

    public JsonTarget(JsonElement document) {
        this.document = document;
    }

    public JsonElement getDocument() {
        return document;
    }

    public void set(JsonElement document) {
        this.document = document;
    }
}
