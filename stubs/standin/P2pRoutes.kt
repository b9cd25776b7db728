// Stand-in for the backend's peer-to-peer hosting part: the host's vehicles, the host check and
// lead, the vehicle registration, bank details, booking authorization and the hand-over calls,
// kept in memory.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.Collections
import java.util.WeakHashMap

/** What the app sent to the P2P part, and the states it reads back. */
class P2pState {
    /** "METHOD path" of each P2P call, oldest first, with its JSON body, form parts or query. */
    val calls: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())
    /** The bank details saved for the host (the last request body). */
    var bankDetail: JsonObject? = null
    /** The booking authorization the customer is part of (the P2PAuthorizationState document), if any. */
    var authorization: JsonObject? = null
    /** Whether the vehicle stands inside the hand-over geofence (answered by boarding_validation). */
    var insideGeofence = true

    fun sent(key: String) = calls.filter { it.first == key }.map { it.second }
}

private val states = Collections.synchronizedMap(WeakHashMap<Backend, P2pState>())

val Backend.p2p: P2pState get() = states.getOrPut(this) { P2pState() }

private fun Backend.hostVehicles(): JsonArray =
    documents.getAsJsonObject("p2p/host/vehicles").getAsJsonArray("elements")

private fun Backend.hostVehicle(id: String?): JsonObject? =
    hostVehicles().map { it.asJsonObject }.firstOrNull { it.get("vehicle_hosting_id").asString == id }

private fun Backend.record(req: RecordedRequest): String {
    // A GET is recorded with its query, a POST with its body.
    val text = if (req.method == "GET") req.requestUrl!!.query.orEmpty() else req.body.readUtf8()
    p2p.calls.add("${req.method} ${req.requestUrl!!.encodedPath.trim('/')}" to text)
    return text
}

private fun Backend.authorizationAfter(req: RecordedRequest, state: String) =
    p2p.authorization?.let {
        record(req)
        it.addProperty("state", state)
        ok(it)
    } ?: fail("NIM-404", "No authorization")

fun Backend.p2pRoutes() {
    // The start's configuration carries the listing day ranges that the host's calendar offers.
    documents.getAsJsonObject("configuration")
        .add("vehicle_listing_duration_validation", documents.get("p2p/listing_duration"))
    // The home content with the P2P card among its carousel items.
    routes["GET home_content"] = { _ ->
        val home = documents.get("home_content")?.deepCopy()?.asJsonObject ?: JsonObject().apply {
            add("carousel", JsonArray()); addProperty("web_cache_version", "1")
            addProperty("greeting_text", ""); add("promotions", JsonArray())
        }
        val carousel = home.getAsJsonArray("carousel")
        if (carousel.none { it.asJsonObject.get("type")?.asString == "P2P" }) carousel.add(documents.get("p2p/carousel_item"))
        ok(home)
    }
    // The host's registration still under review (a pending hosting), and how many are active.
    routes["GET p2p/host/state"] = { _ ->
        val vehicles = hostVehicles().map { it.asJsonObject }
        ok(JsonObject().apply {
            add("pending", vehicles.firstOrNull { it.get("state").asString == "VEHICLE_HOSTING_PENDING" })
            addProperty("active_hosting_count", vehicles.count { it.get("state").asString == "VEHICLE_HOSTING_ACTIVE" })
        })
    }
    routes["POST p2p/host/vehicles"] = { req -> record(req); ok(documents.get("p2p/host/vehicles")) }
    routes["POST p2p/host/check"] = { req -> record(req); ok(null) }
    routes["POST p2p/host/lead/upload_document"] = { req ->
        record(req)
        ok(JsonObject().apply { addProperty("url", "http://127.0.0.1/uploads/vehicle_license_${p2p.calls.size}.jpeg") })
    }
    // The lead becomes a new pending hosting of the host.
    routes["POST p2p/host/lead"] = { req ->
        val lead = JsonParser.parseString(record(req)).asJsonObject
        val vehicle = JsonObject().apply {
            addProperty("vehicle_hosting_id", 200 + hostVehicles().size())
            addProperty("state", "VEHICLE_HOSTING_PENDING"); addProperty("state_title", "Lead received")
            addProperty("total_reservations", 0); addProperty("cta", "NONE")
            addProperty("cta_description", "Thank you"); addProperty("title", "We will call you")
            addProperty("description", "Our team reviews your vehicle licence.")
            add("vehicle_documents", lead.get("vehicle_documents") ?: JsonNull.INSTANCE)
        }
        hostVehicles().add(vehicle)
        ok(vehicle)
    }
    routes["GET p2p/vehicle/registration"] = { req ->
        hostVehicle(req.requestUrl!!.queryParameter("vehicle_hosting_id"))?.let { ok(it) }
            ?: fail("NIM-404", "No such hosting")
    }
    routes["POST p2p/host/bank_detail"] = { req -> p2p.bankDetail = JsonParser.parseString(record(req)).asJsonObject; ok(null) }
    routes["GET p2p/authorization/state"] = { _ -> ok(p2p.authorization) }
    routes["POST p2p/authorization/accept"] = { req -> authorizationAfter(req, "ACCEPTED") }
    routes["POST p2p/authorization/reject"] = { req -> authorizationAfter(req, "REJECTED") }
    routes["POST p2p/authorization/verify"] = { req -> authorizationAfter(req, "FOR_VERIFICATION") }
    routes["POST p2p/authorization/started"] = { req -> authorizationAfter(req, "STARTED") }
    routes["POST p2p/authorization/submitted"] = { req -> authorizationAfter(req, "SUBMITTED") }
    routes["POST p2p/authorization/otp_expired"] = { req -> authorizationAfter(req, "PENDING") }
    val geofence: (RecordedRequest) -> MockResponse = { req -> record(req); ok(documents.get("p2p/host/geofence")) }
    routes["GET p2p/host/geofence"] = geofence
    routes["GET p2p/vehicle/geofence"] = geofence
    routes["GET p2p/host/boarding_validation"] = { req ->
        record(req)
        if (p2p.insideGeofence) ok(null) else fail("NIM-61", "Your car is outside the hand-over area")
    }
    routes["POST p2p/host/upload_boarding_image"] = { req ->
        record(req)
        ok(JsonObject().apply { addProperty("file_name", "boarding_${p2p.calls.size}.jpeg") })
    }
    routes["POST p2p/host/onboard"] = { req -> record(req); ok(null) }
    routes["POST p2p/host/offboard"] = { req -> record(req); ok(null) }
    hostRegistrationRoutes()
}

/**
 * A host registers a vehicle: the catalogue's choices level by level (make, model, year, body
 * type), the VIN check against the hosted vehicles, the vehicle's documents, the inspection slots
 * (the next three days) and the registration, which becomes a pending hosting of the host.
 */
private fun Backend.hostRegistrationRoutes() {
    routes["POST p2p/vehicle/properties"] = { req ->
        val asked = JsonParser.parseString(record(req)).asJsonObject
        val type = asked["type"].asString
        var level: JsonElement = documents["p2p/vehicle_catalog"]
        for (chosen in listOf("make", "model", "year").takeWhile { it != type }) {
            level = level.asJsonObject[asked[chosen]?.takeIf { it.isJsonPrimitive }?.asString ?: ""] ?: JsonArray()
        }
        val names = if (level.isJsonArray) level.asJsonArray.map { it.asString } else level.asJsonObject.keySet().toList()
        ok(JsonObject().apply {
            addProperty("type", type)
            addProperty("value", type.replace('_', ' '))
            add("options", JsonArray().apply {
                names.forEach { add(JsonObject().apply { addProperty("key", it); addProperty("value", it) }) }
            })
        })
    }
    routes["POST p2p/vehicle/vin_available"] = { req ->
        val vin = JsonParser.parseString(record(req)).asJsonObject["vin"].asString
        val taken = hostVehicles().any { it.asJsonObject["vin"]?.asString == vin }
        ok(JsonObject().apply { addProperty("is_available", !taken) })
    }
    routes["POST p2p/vehicle/upload_document"] = { req ->
        record(req)
        ok(JsonObject().apply { addProperty("url", "http://127.0.0.1/uploads/vehicle_document_${p2p.calls.size}.jpeg") })
    }
    routes["POST p2p/pickup_slots"] = { req ->
        record(req)
        val days = JsonArray()
        for (offset in 1L..3L) {
            val day = java.time.LocalDate.now().plusDays(offset)
            days.add(JsonObject().apply {
                addProperty("key", day.toString())
                addProperty("name", day.dayOfWeek.toString().take(3) + " " + day.dayOfMonth)
                add("timeslots", JsonArray().apply {
                    listOf("09:00", "14:00").forEach { time ->
                        add(JsonObject().apply {
                            addProperty("key", "$day ${time}:00+04:00"); addProperty("name", time); addProperty("is_available", true)
                        })
                    }
                })
            })
        }
        ok(JsonObject().apply { add("days", days) })
    }
    routes["POST p2p/vehicle/register"] = { req ->
        val asked = JsonParser.parseString(record(req)).asJsonObject
        val vehicle = JsonObject().apply {
            addProperty("vehicle_hosting_id", 200 + hostVehicles().size())
            listOf("vin", "plate_number", "vehicle_type_code", "namespace").forEach { add(it, asked[it]) }
            addProperty("state", "VEHICLE_HOSTING_PENDING"); addProperty("state_title", "Registration received")
            addProperty("pickup_from", asked["pickup"]?.asJsonObject?.get("scheduled_from")?.asString)
            addProperty("total_reservations", 0); addProperty("cta", "NONE")
            addProperty("cta_description", "Thank you"); addProperty("title", "We inspect your car")
            addProperty("description", "Our team collects your car at the time you chose.")
        }
        hostVehicles().add(vehicle)
        ok(vehicle)
    }
}

/** The JSON body of a recorded call. */
fun P2pState.lastBody(key: String): JsonElement? =
    sent(key).lastOrNull()?.let { JsonParser.parseString(it) }
