// Stand-in for the backend's car-share part: the signed-in customer's profile with the one
// reservation the stand-in keeps, the vehicle details of each car, and the trip steps on it.
package standin

import com.google.gson.JsonObject

/** The reservation made through the stand-in (null until one is made); the profile lists it. */
var Backend.currentReservation: JsonObject?
    get() = documents.getAsJsonObject("profile")?.getAsJsonObject("current_reservation")
    set(value) {
        documents.getAsJsonObject("profile")?.add("current_reservation", value)
    }

/** The car-share requests the stand-in answered, as "METHOD path?query", oldest first. */
val carshareRequests = java.util.Collections.synchronizedList(mutableListOf<String>())

fun Backend.carshareRoutes() {
    carshareRequests.clear()
    documents.add("profile", JsonObject())
    routes["GET fleet/vehicles"] = { request ->
        carshareRequests.add("GET ${request.requestUrl!!.encodedPath.trim('/')}?${request.requestUrl!!.encodedQuery.orEmpty()}")
        ok(documents.get("fleet/vehicles"))
    }
    routes["GET profile"] = { request ->
        val login = request.requestUrl!!.queryParameter("login") ?: ""
        val profile = documents.getAsJsonObject("profile")
        profile.add("customer", JsonObject().apply {
            addProperty("login", login); addProperty("phone_code", "+971"); addProperty("phone_number", login)
            addProperty("status", "verified")
        })
        profile.addProperty("is_new_customer", false)
        ok(profile)
    }
    routes["GET fleet/vehicle_details"] = { request ->
        carshareRequests.add("GET ${request.requestUrl!!.encodedPath.trim('/')}?${request.requestUrl!!.encodedQuery.orEmpty()}")
        ok(JsonObject().apply { add("cost_items", com.google.gson.JsonArray()); addProperty("boarding_completed", false) }) }
}
