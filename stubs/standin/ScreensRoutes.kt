// Stand-in routes of more screens: a lease model's vehicles, promo codes, the
// customer's referral code, and parking details.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Collections
import java.util.WeakHashMap

/** What these screens' part of the backend keeps in memory for one stand-in. */
class ScreensState {
    /** Each promo code applied (its request body), in order. */
    val promoApplications = mutableListOf<JsonObject>()
    /** Each parking update (its request body), in order. */
    val parkingUpdates = mutableListOf<JsonObject>()
    /** The referral code given to each login. */
    val referralCodes = mutableMapOf<String, String>()
}

private val states = Collections.synchronizedMap(WeakHashMap<Backend, ScreensState>())

val Backend.screens: ScreensState get() = states.getOrPut(this) { ScreensState() }

fun Backend.screensRoutes() {
    // One page of a lease model's vehicles; the total counts every vehicle of the model.
    routes["POST leasing/category_groups/vehicles"] = { req ->
        val params = body(req)
        val all = documents.getAsJsonObject("leasing/category_groups/vehicles")
            .getAsJsonArray(params["code"]?.asString.orEmpty())?.map { it.asJsonObject }.orEmpty()
        val page = params["page"]?.asInt ?: 0
        val size = params["size"]?.asInt ?: 10
        ok(JsonObject().apply {
            add("elements", JsonArray().apply { all.drop(page * size).take(size).forEach { add(it) } })
            addProperty("pageNumber", page); addProperty("pageSize", size)
            addProperty("totalElements", all.size); addProperty("totalPages", (all.size + size - 1) / size)
        })
    }
    // A code is applied when the stand-in knows it; its text is the answer.
    routes["POST promo/apply"] = { req ->
        val params = body(req)
        screens.promoApplications += params
        val text = documents.getAsJsonObject("promo/codes").get(params["promo_code"]?.asString.orEmpty())
        if (text == null) fail("NIM-7", "This promo code is not valid.")
        else ok(JsonObject().apply { add("message", text) }, "Promo code applied")
    }
    // The customer's referral code: made once from the login, the same one afterwards.
    routes["POST promo/generate_referral_code"] = { req ->
        val login = body(req)["login"]?.asString.orEmpty()
        val code = screens.referralCodes.getOrPut(login) { "INVITE" + login.takeLast(4) }
        ok(JsonObject().apply { addProperty("referral_code", code) })
    }
    routes["POST reservations/update_parking"] = { req ->
        screens.parkingUpdates += body(req)
        ok(JsonObject(), "Parking details saved")
    }
}
