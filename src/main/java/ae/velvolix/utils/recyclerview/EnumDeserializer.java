/*
 * Gson deserializer that turns a JSON string into the constant of the requested enum type with
 * exactly that name. It holds no state, so the single INSTANCE can be reused.
 */
package ae.velvolix.utils.recyclerview;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class EnumDeserializer<T> implements JsonDeserializer<T> {
   public static final EnumDeserializer INSTANCE = new EnumDeserializer<>();

   @Override
   public final T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      String name = json.getAsString();
      Intrinsics.checkNotNullExpressionValue(name, "getAsString(...)");
      // Enum.valueOf is case-sensitive and throws IllegalArgumentException for an unknown name.
      // typeOfT must be a plain enum Class, or the cast throws ClassCastException.
      return (T) Enum.valueOf((Class) typeOfT, name);
   }
}
