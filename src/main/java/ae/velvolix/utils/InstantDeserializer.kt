/*
 * Gson deserializer that turns a JSON string into a java.time.Instant.
 */
package ae.velvolix.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.Instant

// Custom deserializer for Instant
class InstantDeserializer : JsonDeserializer<Instant> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Instant {
        // Expects ISO-8601 instant text; a mismatch throws DateTimeParseException to the caller.
        return Instant.parse(json.asString)
    }
}
