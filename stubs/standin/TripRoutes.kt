// Stand-in for the backend's trip part: the steps of a trip on the reservation the stand-in keeps
// (onboarding answers, the QR unlock, the doors, the end), each changing its state.
package standin

import com.google.gson.JsonObject

/** The trip requests the stand-in answered, as "METHOD path body", oldest first. */
val tripRequests = java.util.Collections.synchronizedList(mutableListOf<String>())

/** The damage photos received, as "screen url" ("onboarding https://..."), oldest first. */
val damagePhotos = java.util.Collections.synchronizedList(mutableListOf<String>())

/**
 * Makes the first car of the fleet the customer's current reservation in the given state, as a
 * booking made earlier leaves it ("created": booked, "onboarded": answers given, "started": running).
 */
fun Backend.reserve(state: String, id: String = "R2001"): JsonObject {
    val car = documents.getAsJsonArray("fleet/vehicles")[0].asJsonObject.deepCopy()
    car.addProperty("reservation_id", id)
    car.addProperty("state", state)
    car.addProperty("product_type_code", "short_term")
    car.addProperty("start_date", "2024-01-01T10:00:00")
    car.addProperty("end_date", "2099-01-01T10:00:00")
    car.addProperty("is_cancellable", true)
    currentReservation = car
    return car
}

fun Backend.tripRoutes() {
    tripRequests.clear()
    damagePhotos.clear()
    /** Logs the request, then changes the current reservation and answers with it. */
    fun step(path: String, change: JsonObject.() -> Unit) {
        routes["POST $path"] = { request ->
            tripRequests.add("POST $path ${request.body.readUtf8()}")
            val reservation = currentReservation
            if (reservation == null) fail("NIM-5", "No reservation")
            else {
                reservation.change()
                ok(reservation)
            }
        }
    }
    step("reservations/onboarding") { addProperty("state", "onboarded") }
    step("reservations/qr/submit") { addProperty("state", "started") }
    step("reservations/door_lock") {}
    step("reservations/offboarding") { addProperty("state", "offboarded") }
    step("reservations/end_trip") { addProperty("state", "ended") }
    step("reservations/stopover/start") { addProperty("is_stopover_applicable", false); addProperty("is_stopover_running", true) }
    routes["POST reservations/extension/estimate"] = { request ->
        tripRequests.add("POST reservations/extension/estimate ${request.body.readUtf8()}")
        ok(JsonObject().apply { add("fees", com.google.gson.JsonArray()); addProperty("amount", 150) })
    }
    // An extension goes through only when paid; the reservation then ends at the asked end.
    routes["POST reservations/extend"] = { request ->
        val params = body(request)
        tripRequests.add("POST reservations/extend $params")
        val reservation = currentReservation
        if (!carsharePaid || reservation == null) fail("NIM-38", "Please update your card to extend")
        else {
            params.getAsJsonObject("reservation")?.get("end_at")?.let { reservation.add("end_date", it) }
            ok(JsonObject().apply { add("reservation", reservation) })
        }
    }
    // Multipart parts: screen (onboarding / offboarding) and the photo; each is stored under its own URL.
    routes["POST reservations/damage_image"] = { request ->
        val screen = if ("offboarding" in request.body.readUtf8()) "offboarding" else "onboarding"
        val url = "https://img.example/damage/$screen/${damagePhotos.size + 1}.jpg"
        damagePhotos.add("$screen $url")
        ok(JsonObject().apply { addProperty("url", url) })
    }
    routes["GET reservations/status"] = { ok(currentReservation) }
    routes["POST reservations/otp/generate"] = { request ->
        tripRequests.add("POST reservations/otp/generate ${request.body.readUtf8()}")
        ok(JsonObject().apply { addProperty("show_pin", false) })
    }
}
