/*
 * Applies a "replace" step to a JSON document: the path's parent is resolved through JsonPointer,
 * then the child named by the path's last token is set to value.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ReplaceOperation extends JsonOperation {

    @SerializedName("value")
    public JsonElement value;

    public ReplaceOperation(JsonPointer jsonPointer, JsonElement jsonElement) {
        this.path = jsonPointer;
        this.value = jsonElement;
    }

    @Override // unnamed.JsonOperation
    public String getOperationName() {
        return "replace";
    }

    @Override // unnamed.JsonOperation
    public void apply(JsonTarget jsonTarget) {
        int next;
        JsonElement find = this.path.getParent().evaluate(jsonTarget.getDocument());
        // On an object, add overwrites the key, or creates it when absent.
        if (find.isJsonObject()) {
            find.getAsJsonObject().add(this.path.getLastToken(), this.value);
        } else if (find.isJsonArray()) {
            JsonArray asJsonArray = find.getAsJsonArray();
            // "-" addresses the position past the last element
            if (this.path.getLastToken().equals("-")) {
                next = asJsonArray.size();
            } else {
                // A token that is not a number makes Integer.valueOf throw NumberFormatException.
                next = Integer.valueOf(this.path.getLastToken());
            }
            // Indexes below size overwrite in place; "-" or any index at or past size appends, so
            // token "5" on a three-element array writes index 3.
            if (next < asJsonArray.size()) {
                asJsonArray.set(next, this.value);
            } else {
                asJsonArray.add(this.value);
            }
        } else {
            // A parent that is neither object nor array cannot hold the child, so the operation fails.
            throw new IllegalArgumentException("Cannot replace a child of a non-container value at path " + this.path);
        }
    }
}
