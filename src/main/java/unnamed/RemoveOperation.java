/*
 * Removes the value a JSON pointer names. It evaluates the pointer's parent and then deletes the
 * last token from it, as a key if the parent is an object or as an index if it is an array.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class RemoveOperation extends JsonOperation {
    /**
     * The Remove class performs the "remove" operation
     */
    public RemoveOperation(JsonPointer path) {
        this.path = path;
    }

    @Override
    public String getOperationName() {
        return "remove";
    }

    @Override
    public void apply(final JsonTarget target) {
        final JsonPointer objectPointer = path.getParent();
        final JsonElement object = objectPointer.evaluate(target.getDocument());
        // A parent that is neither an object nor an array is left unchanged.
        if (object.isJsonObject()) {
            object.getAsJsonObject().remove(this.path.getLastToken());
        } else if (object.isJsonArray()) {
            final JsonArray array = object.getAsJsonArray();
            // The parsed token is unboxed to int, so JsonArray.remove(int) is chosen; the token
            // "2" removes the third element.
            array.remove(this.path.getLastToken().equals("-") ? array.size() : Integer.valueOf(this.path.getLastToken()).intValue());
        }
    }
}
