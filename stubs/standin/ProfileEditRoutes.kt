// Stand-in for the backend's profile update (update_profile: the customer's details, document
// photos and licence details, as the profile's personal details and documents screens send them;
// profile/update: the national-ID card version), with state in memory.
package standin

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The profiles that the signed-in customers saved, by login, latest last. */
class ProfileEditState {
    val saved = mutableMapOf<String, MutableList<JsonObject>>()
}

private val states = WeakHashMap<Backend, ProfileEditState>()
val Backend.profileEdits: ProfileEditState get() = states.getOrPut(this) { ProfileEditState() }

fun Backend.profileEditRoutes() {
    val state = profileEdits
    // Only the signed-in customer's own profile is saved.
    routes["POST update_profile"] = { request -> phoneSignedIn(request) { login ->
        val profile = body(request)
        val customer = profile["customer"]?.takeIf { it.isJsonObject }?.asJsonObject
        if (customer == null || customer["login"]?.asString != login) fail("NIM-3", "This profile is not yours.")
        else {
            state.saved.getOrPut(login) { mutableListOf() } += profile
            ok(null, "Profile updated")
        }
    } }
    // The national-ID card version (profile/update): kept in the customer's latest profile.
    routes["POST profile/update"] = { request -> phoneSignedIn(request) { login ->
        val profiles = state.saved.getOrPut(login) { mutableListOf() }
        val profile = profiles.lastOrNull()?.deepCopy()
            ?: JsonObject().apply { add("customer", JsonObject().apply { addProperty("login", login) }) }
        val customer = profile.getAsJsonObject("customer")
        val details = customer["profile"] as? JsonObject ?: JsonObject().also { customer.add("profile", it) }
        details.add("national_id_version", body(request)["national_id_version"])
        profiles += profile
        ok(null, "Profile updated")
    } }
}
