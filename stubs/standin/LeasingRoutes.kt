// Stand-in for the backend's leasing part: vehicles to subscribe to, filter counts, and the
// customer's delivery address book, kept in memory.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** The lease vehicles the stand-in offers (category groups of the list screen). */
private val leaseVehicles: JsonArray = JsonParser.parseString(
    """[
      {"code": "nissan-patrol", "make": "Nissan", "model": "Patrol", "body_type": "suv", "currency": "AED",
       "min_monthly_price": 5200, "max_monthly_price": 6100, "min_daily_price": 260, "total": 3, "price": {"amount": 5200, "time_unit": "M"},
       "tenant_code": "desert", "year": "2024", "colors": ["#000000", "#FFFFFF"], "images": [], "tags": ["dubai"]},
      {"code": "toyota-camry", "make": "Toyota", "model": "Camry", "body_type": "sedan", "currency": "AED",
       "min_monthly_price": 2400, "max_monthly_price": 2900, "min_daily_price": 120, "total": 5, "price": {"amount": 2400, "time_unit": "M"},
       "tenant_code": "dubai-fleet", "year": "2023", "colors": ["#C0C0C0"], "images": [], "tags": ["dubai", "abu_dhabi"]}
    ]"""
).asJsonArray

/** The body types asked for in a filters map ({"body_type": ["SUV"]}), by option key. */
private fun bodyTypes(filters: JsonObject?): Set<String> =
    filters?.getAsJsonArray("body_type")?.map { it.asString.lowercase() }?.toSet().orEmpty()

private fun matching(filters: JsonObject?): List<JsonObject> {
    val bodies = bodyTypes(filters)
    return leaseVehicles.map { it.asJsonObject }
        .filter { bodies.isEmpty() || it.get("body_type").asString in bodies }
}

/** A model's details by its code: what the list's vehicle holds, with its status and what the lease includes. */
private fun modelDetail(code: String?): JsonObject? =
    leaseVehicles.map { it.asJsonObject }.firstOrNull { it.get("code").asString == code }?.deepCopy()?.apply {
        addProperty("status", "available")
        add("included", JsonParser.parseString("[\"Insurance\", \"Maintenance\"]"))
    }

/**
 * A model's price for a duration ("1D", "1W", "9M"): its daily price by the day, six days' by the
 * week, and by the month its highest monthly price less 50 a month beyond the first, down to its lowest.
 */
private fun price(vehicle: JsonObject, duration: String): Int {
    val daily = vehicle.get("min_daily_price").asInt
    val months = duration.dropLast(1).toInt()
    return when (duration.last()) {
        'D' -> daily
        'W' -> daily * 6
        else -> (vehicle.get("max_monthly_price").asInt - 50 * (months - 1)).coerceAtLeast(vehicle.get("min_monthly_price").asInt)
    }
}

fun Backend.leasingRoutes() {
    val addresses = leaseOrders.addresses
    var nextAddressId = 1

    routes["POST leasing/filters/count"] = { req ->
        val count = matching(body(req).getAsJsonObject("filters")).size
        ok(JsonObject().apply { addProperty("count", count.toString()) })
    }
    routes["POST leasing/category_groups"] = { req ->
        val list = JsonArray().apply { matching(body(req).getAsJsonObject("filters")).forEach { add(it) } }
        ok(JsonObject().apply {
            add("elements", list)
            addProperty("pageNumber", 0); addProperty("pageSize", 10)
            addProperty("totalElements", list.size()); addProperty("totalPages", 1)
        })
    }
    // The model's details: what the list's vehicle holds, with its status and what the lease includes.
    routes["POST leasing/category_groups/details"] = { req ->
        val found = modelDetail(body(req).get("code")?.asString)
        if (found == null) fail("NIM-404", "No such vehicle") else ok(found)
    }
    // One model by code (the detail screen), with its products, its monthly prices by duration, the
    // days and weeks it is let for, and its specifications.
    routes["GET leasing/category_groups/"] = { req ->
        val found = modelDetail(req.requestUrl!!.pathSegments.last())
        if (found == null) fail("NIM-404", "No such vehicle") else ok(found.apply {
            val months = (1..36).joinToString { m ->
                val cost = price(this, "${m}M")
                "\"$m\": {\"cost\": $cost, \"savings\": ${(price(this, "1M") - cost) * m}}"
            }
            val code = get("code").asString
            add("products", JsonParser.parseString(
                """[{"code": "$code-monthly", "type_code": "monthly_unlimited"}, {"code": "$code-short", "type_code": "short_term_leasing"}]"""))
            add("pricing", JsonParser.parseString("""{"monthly_unlimited": {"booking_fee": 500, "transfer_fee": 300, "m": {$months}},
                "short_term_leasing": {"booking_fee": 200, "d": [1, 2, 3, 4, 5, 6], "w": [1, 2, 3]}}"""))
            add("pricing_tier", JsonParser.parseString("""{"costs": {"usage": {"d": ${price(this, "1D")}, "w": ${price(this, "1W")}}}}"""))
            add("default_leasing_duration", JsonParser.parseString("""[{"time_unit": "M", "duration": 6}]"""))
            add("details", JsonParser.parseString("""{"Seats": "5", "Transmission": "Automatic"}"""))
        })
    }
    // The model's variants (one a year it is offered in), priced for the duration asked ("9M").
    routes["POST leasing/category_groups/variants"] = { req ->
        val b = body(req)
        val duration = b.get("duration").asString
        val list = JsonArray().apply {
            leaseVehicles.map { it.asJsonObject }.filter { it.get("code").asString == b.get("code")?.asString }.forEach { v ->
                add(JsonObject().apply {
                    addProperty("vehicle_category_code", v.get("code").asString); add("year", v.get("year"))
                    addProperty("price", price(v, duration)); add("currency", v.get("currency"))
                    addProperty("time_unit", duration.takeLast(1))
                })
            }
        }
        ok(JsonObject().apply {
            add("elements", list)
            addProperty("pageNumber", 0); addProperty("pageSize", 10)
            addProperty("totalElements", list.size()); addProperty("totalPages", 1)
        })
    }
    // The tenant's own addresses, where its cars are picked up and dropped off.
    routes["GET leasing/tenant_addresses"] = { req ->
        val tenant = req.requestUrl!!.queryParameter("tenant_code")
        ok(JsonArray().apply {
            documents.getAsJsonArray("leasing/tenant_addresses").filter { it.asJsonObject.get("tenant_code").asString == tenant }.forEach { add(it) }
        })
    }
    // The customer may use every product (the carousel's eligibility check).
    routes["POST customer/eligibility"] = { _ -> ok(null) }
    routes["GET customer_address_list"] = { _ -> ok(addresses) }
    routes["POST create_new_address"] = { req ->
        val address = body(req).apply {
            addProperty("id", nextAddressId++)
            addProperty("is_default", addresses.size() == 0)
        }
        addresses.add(address)
        ok(address)
    }
    routes["POST update_address"] = { req ->
        val changed = body(req)
        val index = addresses.indexOfFirst { it.asJsonObject.get("id").asString == changed.get("id")?.asString }
        if (index < 0) fail("NIM-404", "No such address") else { addresses.set(index, changed); ok(changed) }
    }
    routes["POST set_customer_default_address"] = { req ->
        val id = body(req).get("address_id")?.asString
        val found = addresses.firstOrNull { it.asJsonObject.get("id").asString == id }
        if (found == null) fail("NIM-404", "No such address") else {
            addresses.forEach { it.asJsonObject.addProperty("is_default", it === found) }
            ok(found)
        }
    }
    routes["POST delete_address"] = { req ->
        val id = body(req).get("id")?.asString
        val found = addresses.firstOrNull { it.asJsonObject.get("id").asString == id }
        if (found == null) fail("NIM-404", "No such address") else { addresses.remove(found); ok(null) }
    }
    leaseOrderRoutes()
}

/** What the stand-in keeps of the running lease order besides its documents. */
class LeaseOrderDesk {
    /** The last switch of the subscription car asked for (null until one went through). */
    var transfer: JsonObject? = null
    /** Each hand-over / usage call, as "path reservation_id detail", oldest first. */
    val calls = java.util.Collections.synchronizedList(mutableListOf<String>())
    /** The customer's delivery address book. */
    val addresses = JsonArray()
    /** The lease orders placed, oldest first. */
    val orders = java.util.Collections.synchronizedList(mutableListOf<JsonObject>())
    /** The end-of-lease pickups / drop-offs booked, oldest first. */
    val endDeliveries = java.util.Collections.synchronizedList(mutableListOf<JsonObject>())
}

private val leaseDesks = java.util.Collections.synchronizedMap(java.util.WeakHashMap<Backend, LeaseOrderDesk>())

val Backend.leaseOrders: LeaseOrderDesk get() = leaseDesks.getOrPut(this) { LeaseOrderDesk() }

/** The running lease order: hand-over photos and answers, usage start/end, and the car switch. */
private fun Backend.leaseOrderRoutes() {
    val desk = leaseOrders
    var photos = 0
    routes["POST leasing/boarding/upload_image"] = { req ->
        // Multipart parts: reservation_id, type (onboarding / offboarding), file.
        val text = req.body.readUtf8()
        val type = if ("offboarding" in text) "offboarding" else "onboarding"
        val url = "https://img.example/$type/${++photos}.jpg"
        desk.calls.add("upload_image $type $url")
        ok(JsonObject().apply { addProperty("url", url) })
    }
    for (path in listOf("leasing/boarding/onboarding_answers", "leasing/boarding/offboarding_answers",
            "leasing/usage/start", "leasing/usage/end", "leasing/usage/end_transfer",
            "leasing/delivery/customer_arrived", "leasing/delivery/confirm")) {
        routes["POST $path"] = { req ->
            val b = body(req)
            val detail = b.get("answers") ?: b.get("qr_token")
            desk.calls.add("${path.substringAfter('/')} ${b.get("reservation_id")?.asString} ${detail ?: ""}".trim())
            ok(null)
        }
    }
    // The return slots of the running lease: one day with a free morning slot; agent pickup and
    // drop-off both offered.
    routes["POST leasing/end_time_slots"] = { _ ->
        ok(JsonParser.parseString("""{"agent_pickup_enabled": true, "customer_dropoff_enabled": true,
            "days": [{"key": "2027-01-10", "name": "Sun 10", "timeslots": [
                {"key": "2027-01-10 10:00:00+04:00", "name": "10:00 - 12:00", "is_available": true}]}]}"""))
    }
    // An end-of-lease pickup booked: kept, and the leasing state is sent back.
    routes["POST leasing/order/end_delivery"] = { req ->
        desk.endDeliveries.add(body(req))
        ok(documents.get("leasing/state"))
    }
    // A switch of the subscription car: kept as the last transfer asked for; refused while the
    // customer's card must be updated (the stand-in is unpaid unless test code switches it).
    routes["POST leasing/transfer"] = { req ->
        val transfer = body(req)
        if (!payments.paid) fail("NIM-38", "Please update your card")
        else { desk.transfer = transfer; ok(null) }
    }
    // The price of a subscription: upfront cost, booking fee and an included insurance; a coupon
    // sent along gives a discount of 100.
    routes["POST leasing/cost_estimate"] = { req ->
        val coupon = body(req).get("coupon_code")?.asString
        ok(JsonParser.parseString("""{"currency": "AED", "total": 2450, "is_super_cdw_applicable": false, "fees": [
            {"fee_type": "upfront_cost", "name": "Upfront cost", "amount": 2400},
            {"fee_type": "booking_fee", "name": "Booking fee", "amount": 50},
            {"fee_type": "insurance_fee", "name": "Insurance", "amount": 200, "is_selected": true}]
            ${if (coupon == null) "" else """, "discount_estimate": {"coupon_code": "$coupon", "offer_type": "DISCOUNT", "discount": 100}"""}}"""))
    }
    // The delivery start slots: agent drop-off only, one express day with a free morning slot.
    routes["POST leasing/delivery_start_time_slots"] = { _ ->
        ok(JsonParser.parseString("""{"agent_dropoff_enabled": true, "customer_pickup_enabled": false,
            "express": {"agent_pickup_enabled": false, "customer_dropoff_enabled": false, "days": [
                {"key": "2027-01-10", "name": "Sun 10", "timeslots": [
                {"key": "2027-01-10 10:00:00+04:00", "name": "10:00 - 12:00", "is_available": true}]}]},
            "days": []}"""))
    }
    // A lease order placed: kept, and the leasing state is sent back; refused while the customer's
    // card must be updated (the stand-in is unpaid unless test code switches it).
    routes["POST leasing/order"] = { req ->
        val order = body(req)
        if (!payments.paid) fail("NIM-38", "Please update your card")
        else { leaseOrders.orders.add(order); ok(documents.get("leasing/state")) }
    }
}
