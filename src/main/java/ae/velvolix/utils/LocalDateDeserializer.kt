/*
 * Gson deserializer that turns a JSON string into a java.time.LocalDate.
 */
package ae.velvolix.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDate

// Custom deserializer for LocalDate
class LocalDateDeserializer : JsonDeserializer<LocalDate> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate {
        // Expects ISO-8601 year-month-day text; a mismatch throws DateTimeParseException to the
        // caller.
        return LocalDate.parse(json.asString)
    }
}
