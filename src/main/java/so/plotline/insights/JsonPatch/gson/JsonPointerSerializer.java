/*
 * Registered with Gson by JsonPatch.toString so that each JsonPointer is written as one JSON
 * string taken from its toString, instead of as its fields.
 */
package so.plotline.insights.JsonPatch.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import unnamed.JsonPointer;

/**
 * Serialise the JsonPointer object, which is represented in string form.
 */
public class JsonPointerSerializer implements JsonSerializer<JsonPointer> {
    @Override
    public JsonElement serialize(
            JsonPointer pointer, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(pointer.toString());
    }
}
