// Stand-in for the backend's registration part (the native registration wizard's checks and codes)
// and the profile address, with state in memory.
package standin

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** What the registration stand-in received, for one backend. */
class RegState {
    /** Bodies of the profile address updates. */
    val addresses = mutableListOf<JsonObject>()
}

private val states = WeakHashMap<Backend, RegState>()
val Backend.reg: RegState get() = states.getOrPut(this) { RegState() }

fun Backend.regRoutes() {
    val state = reg
    routes["POST update_profile_address"] = { request ->
        state.addresses += body(request)
        ok(null, "Profile updated")
    }
}
