package ae.velvolix.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

// Registers a deserializer that maps a JSON string to a constant of enum T
inline fun <reified T : Enum<T>> GsonBuilder.registerEnumAdapter(): GsonBuilder {
    val adapter = JsonDeserializer<T> { json, _, _ ->
        val value = json.asString
        // Names match case-sensitively. Unknown values map to the first declared constant instead
        // of failing.
        enumValues<T>().firstOrNull { it.name == value } ?: enumValues<T>().first()
    }
    return registerTypeAdapter(T::class.java, adapter)
}
