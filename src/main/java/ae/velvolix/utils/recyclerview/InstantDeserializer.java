/*
 * Gson deserializer that reads a JSON string as a java.time.Instant written in ISO-8601 instant
 * form.
 */
package ae.velvolix.utils.recyclerview;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.time.Instant;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class InstantDeserializer implements JsonDeserializer<Instant> {
    @Override
    @NotNull
    public Instant deserialize(@NotNull JsonElement json, @NotNull Type typeOfT, @NotNull JsonDeserializationContext context) {
        // These checks fail before any parsing if a null argument arrives.
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // Instant.parse uses DateTimeFormatter.ISO_INSTANT and throws DateTimeParseException for
        // text that does not match it. A JSON object or JSON null makes getAsString throw first.
        return Instant.parse(json.getAsString());
    }
}
