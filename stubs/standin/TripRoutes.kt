// Stand-in for the backend's trip part: the steps of a trip on the reservation the stand-in keeps
// (onboarding answers, the unlock PIN and QR, the doors, stop-overs, the end), each changing its
// state, and the parking zones (carshare.json) that the end-of-trip and parking checks look up.
package standin

import com.google.gson.JsonObject

/** The trip requests the stand-in answered, as "METHOD path body", oldest first. */
val tripRequests = java.util.Collections.synchronizedList(mutableListOf<String>())

/** The damage photos received, as "screen url" ("onboarding https://..."), oldest first. */
val damagePhotos = java.util.Collections.synchronizedList(mutableListOf<String>())

/**
 * Makes the first car of the fleet the customer's current reservation in the given state, as a
 * booking made earlier leaves it ("created": booked, "onboarded": answers given, "started": running,
 * "ended": returned).
 */
fun Backend.reserve(state: String, id: Long = 2001): JsonObject {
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
    step("reservations/stopover/end") { addProperty("is_stopover_applicable", true); addProperty("is_stopover_running", false) }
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
    // The unlock PIN (asked for by Saudi bookings) goes to the customer's phone; the one sent last
    // is the one accepted.
    var pin: String? = null
    routes["POST reservations/otp/generate"] = { request ->
        val params = body(request)
        tripRequests.add("POST reservations/otp/generate $params")
        val code = "%04d".format(java.security.SecureRandom().nextInt(10_000))
        pin = code
        sentCodes["+971 ${params["login"].asString}"] = code
        ok(JsonObject().apply { addProperty("show_pin", true) })
    }
    routes["POST reservations/otp/verify"] = { request ->
        val params = body(request)
        tripRequests.add("POST reservations/otp/verify $params")
        if (pin == null || params["otp"]?.asString != pin) fail("NIM-21", "The PIN is not correct")
        else {
            pin = null
            ok(null)
        }
    }
    // The parking zones of the car's namespace ("ae:dubai" also answers for "ae").
    val zones = { documents.getAsJsonArray("parking/geofences").map { it.asJsonObject } }
    routes["GET parking/geofences"] = { request ->
        val namespace = request.requestUrl!!.queryParameter("namespace").orEmpty()
        ok(com.google.gson.JsonArray().apply { zones().filter { it["namespace"].asString.startsWith(namespace) }.forEach { add(it) } })
    }
    /** The zone whose outline's bounds hold the car of the reservation, or null. */
    fun zoneOf(car: JsonObject) = zones().firstOrNull { zone ->
        val path = zone.getAsJsonArray("geo_path").map { it.asJsonArray }
        car["vehicle_longitude"].asDouble in path.minOf { it[0].asDouble }..path.maxOf { it[0].asDouble } &&
            car["vehicle_latitude"].asDouble in path.minOf { it[1].asDouble }..path.maxOf { it[1].asDouble }
    }
    /** The current reservation if it is the one asked for. */
    fun asked(id: com.google.gson.JsonElement?) = currentReservation?.takeIf { it["reservation_id"].asString == id?.asString }
    // Before a trip ends: the zone the car stands in, and whether the tank must be refilled first.
    routes["POST reservations/geofence/check"] = { request ->
        val params = body(request)
        tripRequests.add("POST reservations/geofence/check $params")
        val car = asked(params["reservation_id"])
        val fuel = documents.getAsJsonObject("fuel/refill")
        if (car == null) fail("NIM-5", "No reservation")
        else ok(JsonObject().apply {
            val low = car["fuel_level"].asInt < fuel["min_fuel_level"].asInt
            addProperty("is_fuel_required", low)
            if (low) add("fee", fuel["fee"])
            addProperty("zone_name", zoneOf(car)?.get("title")?.asString)
        })
    }
    routes["POST parking/check"] = { request ->
        val params = body(request)
        tripRequests.add("POST parking/check $params")
        val car = asked(params["reservationId"])
        val zone = car?.let { zoneOf(it) }
        if (car == null || zone == null) fail("NIM-5", "The car stands outside the parking zones")
        else ok(zone.deepCopy().apply { add("vehicle_latitude", car["vehicle_latitude"]); add("vehicle_longitude", car["vehicle_longitude"]) })
    }
}
