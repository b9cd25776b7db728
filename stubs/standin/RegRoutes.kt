// Stand-in for the backend's registration part (the native registration wizard's checks and codes)
// and the profile address, with state in memory.
package standin

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** What the registration stand-in received, for one backend. */
class RegState {
    /** Bodies of the profile address updates. */
    val addresses = mutableListOf<JsonObject>()
    /** Bodies of the wizard's phone checks (login, phone_code, phone_number). */
    val phoneChecks = mutableListOf<JsonObject>()
    /** Form bodies of the wizard's licence details. */
    val licenceDetails = mutableListOf<String>()
}

private val states = WeakHashMap<Backend, RegState>()
val Backend.reg: RegState get() = states.getOrPut(this) { RegState() }

fun Backend.regRoutes() {
    val state = reg
    routes["POST update_profile_address"] = { request ->
        state.addresses += body(request)
        ok(null, "Profile updated")
    }
    // A number that already signed in belongs to an account.
    routes["POST customer/check_phone_availability"] = { request ->
        val asked = body(request)
        state.phoneChecks += asked
        if (asked["phone_number"]?.asString in phoneLogins.values) fail("NIM-34", "This phone number is already registered.")
        else ok(null)
    }
    routes["POST registration/license_details"] = { request ->
        state.licenceDetails += request.body.readUtf8()
        ok(null)
    }
}
