package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class MoveOperation extends JsonOperation {

    @SerializedName("from")
    public JsonPointer from;

    public MoveOperation(JsonPointer from, JsonPointer path) {
        this.from = from;
        this.path = path;
    }

    @Override
    public String getOperationName() {
        return "move";
    }

    /** Takes the value away from its place and adds it at the path. */
    @Override
    public void apply(JsonTarget target) {
        JsonElement value = from.evaluate(target.getDocument());
        new RemoveOperation(from).apply(target);
        new AddOperation(path, value).apply(target);
    }
}
