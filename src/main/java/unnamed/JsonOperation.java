package unnamed;

import com.google.gson.annotations.SerializedName;

/** One operation of a JSON patch, on the value its path points to. */
public abstract class JsonOperation {
    @SerializedName("path")
    public JsonPointer path;

    public abstract String getOperationName();

    public abstract void apply(JsonTarget target);
}
