// Stand-in for the backend's trip history part: the customer's trips (the reservation the stand-in
// keeps, then the past ones of trip2.json), the history's filters, cancelling a booking, the
// invoice and the rating of an ended trip, and the coupons a booking may take.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/** The trip history requests the stand-in answered, as "METHOD path body", oldest first. */
val tripHistoryRequests = java.util.Collections.synchronizedList(mutableListOf<String>())

/** A reservation as a row of the trip history. */
private fun historyItem(reservation: JsonObject) = JsonObject().apply {
    addProperty("id", reservation["reservation_id"].asInt)
    listOf("reservation_id", "name", "vin", "state", "start_date", "end_date", "product_type_code", "image_url",
        "currency", "plate_number", "fuel")
        .forEach { add(it, reservation[it]) }
    add("precise_state", reservation["state"])
    addProperty("product_type_text", "Car share")
    addProperty("amount", "45.00")
}

/** The proximity search running (its request), or null. */
var proximitySearch: JsonObject? = null

fun Backend.trip2Routes() {
    proximitySearch = null
    tripHistoryRequests.clear()
    val past = { documents.getAsJsonObject("reservations/trip_history").getAsJsonArray("trips") }
    // The past trips are paged by rows (the request's page, from 0, and size), each under its
    // section's title; the reservation in progress is listed first, as an active section of page 0.
    routes["POST reservations/trip_history"] = { request ->
        val params = request.body.readUtf8()
        tripHistoryRequests.add("POST reservations/trip_history $params")
        val page = com.google.gson.JsonParser.parseString(params).asJsonObject
            .let { it["page"].asInt to it["size"].asInt }
        val rows = past().map { it.asJsonObject }.flatMap { section -> section.getAsJsonArray("items").map { section to it } }
        val trips = JsonArray()
        if (page.first == 0) currentReservation?.let { current ->
            trips.add(JsonObject().apply {
                addProperty("title", "Upcoming")
                addProperty("isActive", true)
                add("items", JsonArray().apply { add(historyItem(current)) })
            })
        }
        rows.drop(page.first * page.second).take(page.second).groupBy({ it.first }, { it.second }).forEach { (section, items) ->
            trips.add(section.deepCopy().apply { add("items", JsonArray().apply { items.forEach { add(it) } }) })
        }
        ok(JsonObject().apply {
            add("trips", trips)
            addProperty("totalPages", (rows.size + page.second - 1) / page.second)
        })
    }
    // A booking not yet started is cancelled: it leaves the profile and is listed among the past trips.
    routes["POST reservations/cancel"] = { request ->
        val params = body(request)
        tripHistoryRequests.add("POST reservations/cancel $params")
        val current = currentReservation
        if (current == null || current["reservation_id"]?.asString != params["reservation_id"]?.asString) {
            fail("NIM-5", "No such reservation")
        } else {
            current.addProperty("state", "cancelled")
            documents.getAsJsonObject("profile").remove("current_reservation")
            past()[0].asJsonObject.getAsJsonArray("items").add(historyItem(current))
            ok(null, "Your booking has been cancelled.")
        }
    }
    // A trip that has ended waits for its rating: the question about it, until a rating is given.
    val unrated = { past().flatMap { it.asJsonObject.getAsJsonArray("items") }.map { it.asJsonObject }
        .firstOrNull { it["state"].asString == "ended" && !it.has("rating") } }
    routes["POST feedback/details"] = {
        ok(unrated()?.let { t ->
            documents.getAsJsonObject("feedback/question").deepCopy().apply {
                listOf("reservation_id", "name", "image_url", "plate_number", "fuel").forEach { add(it, t[it]) }
                add("start_at", t["start_date"]); add("end_at", t["end_date"])
            }
        })
    }
    routes["POST feedback/add"] = { request ->
        val params = body(request)
        tripHistoryRequests.add("POST feedback/add $params")
        val trip = unrated()?.takeIf { it["reservation_id"].asString == params["reservation_id"]?.asString }
        if (trip == null) fail("NIM-5", "No trip to rate")
        else {
            trip.add("rating", params["rating"])
            trip.add("comments", params["comments"])
            ok(JsonObject().apply { addProperty("rating", params["rating"].asInt) }, "Thank you for your feedback")
        }
    }
    // The invoice of a trip (the reservation in progress or a past one) once it has ended: its
    // amount, and the total with 5% VAT.
    val trip = { id: String? -> (listOfNotNull(currentReservation?.let(::historyItem)) + pastTrips).firstOrNull { it["reservation_id"].asString == id } }
    val invoice = { t: JsonObject -> JsonObject().apply {
        addProperty("amount", t["amount"].asDouble); addProperty("total", t["amount"].asDouble * 1.05); add("currency", t["currency"])
    } }
    routes["GET invoice"] = { request ->
        val t = trip(request.requestUrl!!.queryParameter("reservation_id"))
        if (t == null) fail("NIM-5", "No such reservation")
        else ok(JsonObject().apply {
            addProperty("is_cancellable", t["state"].asString == "created")
            if (t["state"].asString == "ended") add("invoice", invoice(t))
        })
    }
    routes["POST invoice/download"] = { request ->
        val id = request.body.readUtf8().substringAfter("reservation_id=").substringBefore('&')
        tripHistoryRequests.add("POST invoice/download $id")
        val t = trip(id)?.takeIf { it["state"].asString == "ended" }
        if (t == null) fail("NIM-5", "No invoice for this reservation", 404)
        else MockResponse().setHeader("Content-Type", "application/pdf").setBody(
            "%PDF-1.4\n% Invoice $id: ${t["name"].asString}, total ${t["currency"].asString} ${"%.2f".format(invoice(t)["total"].asDouble)}\n%%EOF\n")
    }
    // The coupons a booking may take: the shown ones are listed; a hidden one applies when typed;
    // a campaign's coupon is listed without its code, which is given when the campaign is asked for.
    val coupons = { documents.getAsJsonArray("promo/coupons").map { it.asJsonObject } }
    routes["POST promo/coupons"] = { request ->
        tripHistoryRequests.add("POST promo/coupons ${request.body.readUtf8()}")
        ok(JsonArray().apply {
            coupons().filter { !it["hidden"].asBoolean }.forEach { add(it.deepCopy().apply { if (has("by_campaign")) remove("coupon_code") }) }
        })
    }
    routes["POST promo/coupon_by_campaign"] = { request ->
        val params = body(request)
        tripHistoryRequests.add("POST promo/coupon_by_campaign $params")
        val coupon = coupons().firstOrNull { it["campaign_name"].asString == params["campaign_name"]?.asString && !it["is_expired"].asBoolean }
        if (coupon == null) fail("NIM-60", "This offer has ended") else ok(coupon)
    }
    routes["POST promo/coupons/apply"] = { request ->
        val params = body(request)
        tripHistoryRequests.add("POST promo/coupons/apply $params")
        val coupon = coupons().firstOrNull { it["coupon_code"].asString == params["coupon_code"]?.asString && !it["is_expired"].asBoolean }
        if (coupon == null) fail("NIM-60", "This promo code is not valid") else ok(coupon)
    }
    // The "notify me when a car is near" search: 2 starts one (its id answered), 1 checks it, 3 cancels it.
    routes["POST proximity/search"] = { request ->
        val params = body(request)
        tripHistoryRequests.add("POST proximity/search $params")
        when (params["status"].asInt) {
            2 -> { proximitySearch = params; ok(JsonObject().apply { addProperty("request_id", 77) }) }
            3 -> { proximitySearch = null; ok(JsonObject()) }
            else -> if (proximitySearch == null) fail("NIM-5", "No search running") else ok(JsonObject().apply { addProperty("request_id", 77) })
        }
    }
}

/** The rows of the past trips, newest section first. */
val Backend.pastTrips: List<JsonObject>
    get() = documents.getAsJsonObject("reservations/trip_history").getAsJsonArray("trips")
        .flatMap { it.asJsonObject.getAsJsonArray("items") }.map { it.asJsonObject }

/** The booking in progress ends (the car returned): it leaves the profile and is a past trip, not yet rated. */
fun Backend.endCurrentTrip() {
    val trip = currentReservation ?: return
    trip.addProperty("state", "ended")
    trip.addProperty("fuel", trip["fuel_level"]?.asInt)
    documents.getAsJsonObject("profile").remove("current_reservation")
    documents.getAsJsonObject("reservations/trip_history").getAsJsonArray("trips")[0].asJsonObject
        .getAsJsonArray("items").add(historyItem(trip))
}
