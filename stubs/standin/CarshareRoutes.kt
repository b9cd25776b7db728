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

/**
 * Whether a booking's payment goes through. The stand-in answers unpaid (the card must be
 * updated) unless code among the tests switches it to paid.
 */
@Volatile
var carsharePaid = false

/** The car-share requests the stand-in answered, as "METHOD path?query", oldest first. */
val carshareRequests = java.util.Collections.synchronizedList(mutableListOf<String>())

private fun logged(request: okhttp3.mockwebserver.RecordedRequest, body: String = "") {
    carshareRequests.add("${request.method} ${request.requestUrl!!.encodedPath.trim('/')}?${request.requestUrl!!.encodedQuery.orEmpty()}$body")
}

fun Backend.carshareRoutes() {
    carshareRequests.clear()
    carsharePaid = false
    var reservations = 0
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
            add("profile", JsonObject().apply { addProperty("country_code", request.requestUrl!!.queryParameter("country_code") ?: "AE") })
        })
        profile.addProperty("is_new_customer", false)
        ok(profile)
    }
    routes["GET fleet/vehicle_details"] = { request ->
        carshareRequests.add("GET ${request.requestUrl!!.encodedPath.trim('/')}?${request.requestUrl!!.encodedQuery.orEmpty()}")
        ok(JsonObject().apply { add("cost_items", com.google.gson.JsonArray()); addProperty("boarding_completed", false) }) }
    routes["POST reservations/cost_estimate"] = { request ->
        logged(request)
        ok(JsonObject().apply { addProperty("currency", "AED"); addProperty("total", 45); add("fees", com.google.gson.JsonArray()) })
    }
    // A booking is made only when paid; the one made is the profile's current reservation.
    routes["POST reservations/create"] = { request ->
        val params = body(request)
        logged(request, " $params")
        if (!carsharePaid) {
            fail("NIM-38", "Please update your card to book")
        } else {
            val vin = params["vin"]?.asString
            val car = documents.getAsJsonArray("fleet/vehicles").map { it.asJsonObject }.firstOrNull { it["vin"]?.asString == vin }
            val reservation = (car?.deepCopy() ?: JsonObject()).apply {
                addProperty("reservation_id", 1000 + ++reservations)
                addProperty("state", "created")
                addProperty("product_type_code", params["product_type_code"]?.asString)
                addProperty("start_date", params["start_at"]?.asString)
                params["end_at"]?.let { add("end_date", it) }
                addProperty("is_cancellable", true)
            }
            currentReservation = reservation
            ok(JsonObject().apply { add("reservation", reservation) })
        }
    }
}
