package ae.velvolix.di

import ae.velvolix.datamodel.nimbus.UsageTimeUnit
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import unnamed.EnumDefaults

/**
 * Custom deserializer for [UsageTimeUnit]: matches names ignoring case,
 * unknown values fall back to a default entry.
 */
object UsageTimeUnitDeserializer : JsonDeserializer<UsageTimeUnit> {

    /**
     * Compares against toString() rather than name, so an entry overriding toString matches on
     * that text instead.
     */
    override fun deserialize(
        element: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ) = element.asString.let { elementString ->

        UsageTimeUnit.values().find {
            // Letter case is ignored, and find keeps the first declared match. Values matching
            // nothing fall through to EnumDefaults.pick.
            it.toString().equals(elementString, ignoreCase = true)
        }
    } ?: EnumDefaults.pick(UsageTimeUnit.values())
}
