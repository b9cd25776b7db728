/*
 * Gson deserializer that reads a JSON string as a java.time.LocalDate, a calendar date with no
 * time or zone.
 */
package ae.velvolix.utils.recyclerview;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.time.LocalDate;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LocalDateDeserializer implements JsonDeserializer<LocalDate> {
    @Override
    @NotNull
    public LocalDate deserialize(@NotNull JsonElement json, @NotNull Type typeOfT, @NotNull JsonDeserializationContext context) {
        // These checks fail before any parsing if a null argument arrives.
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // LocalDate.parse uses ISO_LOCAL_DATE, so the text must have the form yyyy-MM-dd. Any
        // other form, including one with a time part, throws DateTimeParseException.
        return LocalDate.parse(json.getAsString());
    }
}
