/*
 * Holds a JSON Patch as an ordered list of add, remove, replace and move operations parsed from a
 * JSON array. apply copies the target document, wraps the copy in a JsonTarget and runs each
 * operation on it in list order, so later operations see the results of earlier ones. toString
 * writes the list back out with Gson, using JsonPointerSerializer so that paths appear as strings.
 */
package so.plotline.insights.JsonPatch;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedList;

import so.plotline.insights.JsonPatch.gson.JsonPointerSerializer;
import unnamed.AddOperation;
import unnamed.JsonOperation;
import unnamed.JsonPointer;
import unnamed.JsonTarget;
import unnamed.MoveOperation;
import unnamed.RemoveOperation;
import unnamed.ReplaceOperation;

/**
 * Provides the ability to parse, serialise and apply json patches
 */
public class JsonPatch extends LinkedList<JsonOperation> {
    /**
     * Parses a string representing a json patch into a JsonPatch object.
     */
    public static JsonPatch parse(String jsonPatch) {
        try {
            JsonPatch patch = new JsonPatch();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(jsonPatch).getAsJsonArray();
            // Each element must be an object with string op and path members. A missing member or
            // non-array input throws, and the catch returns null, so callers get either a full
            // patch or none.
            for (JsonElement obj : array) {
                JsonOperation operation;
                String opString = obj.getAsJsonObject().getAsJsonPrimitive("op").getAsString();
                JsonPointer pointer = new JsonPointer(
                        obj.getAsJsonObject().getAsJsonPrimitive("path").getAsString()
                );

                // An op outside these four cases, such as copy or test, is skipped without adding
                // anything.
                switch (opString) {
                    case "add":
                        // If value is absent, get returns null and that null is passed to the
                        // operation.
                        JsonElement addValue = obj.getAsJsonObject().get("value");
                        operation = new AddOperation(pointer, addValue);
                        patch.add(operation);
                        break;
                    case "remove":
                        operation = new RemoveOperation(pointer);
                        patch.add(operation);
                        break;
                    case "replace":
                        JsonElement value = obj.getAsJsonObject().get("value");
                        operation = new ReplaceOperation(pointer, value);
                        patch.add(operation);
                        break;
                    case "move":
                        JsonPointer from = new JsonPointer(
                                obj.getAsJsonObject().getAsJsonPrimitive("from").getAsString()
                        );
                        // For from /a and path /b, the operation moves /a to /b; path is the
                        // destination.
                        operation = new MoveOperation(from, pointer);
                        patch.add(operation);
                        break;
                }
            }
            return patch;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public JsonElement apply(JsonElement target) {
        JsonParser parser = new JsonParser();
        // For safety, ensure that the original object isn't modified
        JsonElement modifiedTarget = parser.parse(target.toString());
        JsonTarget t = new JsonTarget(modifiedTarget);
        for (JsonOperation operation : this) {
            operation.apply(t);
        }
        return t.getDocument();
    }

    @Override
    public String toString() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(JsonPointer.class, new JsonPointerSerializer());
        Gson gson = builder.create();
        return gson.toJson(this);
    }
}
