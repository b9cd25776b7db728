// Stand-in for the backend's payments: saved cards, card updates with 3-D Secure, wallet credits,
// the outstanding balance (a Mada card's charge asks for its CVV, then for 3-D Secure through the
// Mada link) and the registration fee. Every charge is declined (unpaid) unless test code switches
// the stand-in to paid.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.Collections
import java.util.WeakHashMap

/** What the payment stand-in decides and keeps besides its documents. */
class PaymentDesk {
    /** Charges go through only when test code sets this. */
    var paid = false
    /** Card updates ask for 3-D Secure first. */
    var threeDs = true
    /** 3-D Secure charges started and not finished yet, by charge id. */
    val pending = mutableMapOf<String, JsonObject>()
    /** Each charge that went through: "card 1111", "top_up 50.0", "settle 120.5", "fee tourist_documents_registration". */
    val charges = mutableListOf<String>()
}

private val desks = Collections.synchronizedMap(WeakHashMap<Backend, PaymentDesk>())

val Backend.payments: PaymentDesk get() = desks.getOrPut(this) { PaymentDesk() }

private const val DECLINED = "Your card was declined"

fun Backend.paymentsRoutes() {
    val desk = payments
    val cardsDoc = { documents.getAsJsonObject("payments/cards") }
    val cards = { cardsDoc().getAsJsonArray("cards") }
    val credits = { documents.getAsJsonObject("credits/available") }
    val balance = { documents.getAsJsonObject("invoice/outstanding_balance") }
    val declined = { fail("NIM-21", DECLINED, error = JsonObject().apply { addProperty("code", 21); addProperty("message", DECLINED) }) }
    val isMada = { bin: String -> bin.startsWith("588845") }
    val defaultCard = { cards().map { it.asJsonObject }.first { it["defaultCard"].asBoolean } }

    /** The profile (GET profile) shows the default card, which the CVV screen reads. */
    fun showDefaultCard() = documents.getAsJsonObject("profile").add("card", JsonObject().apply {
        addProperty("last4digits", defaultCard()["last4"].asString); addProperty("walletType", defaultCard()["channelType"]?.asString)
        addProperty("is_mada", isMada(defaultCard()["bin"].asString))
    })
    showDefaultCard()

    fun addCredit(amount: Double, type: String) {
        val now = credits()["available_credits"].asDouble + amount
        credits().addProperty("available_credits", now)
        cardsDoc().addProperty("credits", now)
        val entry = JsonObject().apply {
            addProperty("created_at", java.time.LocalDate.now().toString())
            addProperty("amount", amount); addProperty("currency", "AED")
            addProperty("origin_type", type); addProperty("origin_type_name", if (type == "top_up") "Top-up" else "Payment")
        }
        documents.getAsJsonObject("credits/history").getAsJsonArray("credits").add(entry)
    }

    fun saveCard(payment: JsonObject) {
        val bin = payment["card_bin_number"]?.takeIf { !it.isJsonNull }?.asString ?: "400000"
        cards().forEach { it.asJsonObject.addProperty("defaultCard", false) }
        val id = (cards().maxOfOrNull { it.asJsonObject["id"].asInt } ?: 10) + 1
        cards().add(JsonObject().apply {
            addProperty("id", id); addProperty("bin", bin)
            addProperty("last4", payment["last4"]?.asString ?: bin.takeLast(4))
            addProperty("paymentMethod", "Card"); addProperty("defaultCard", true)
            addProperty("channelType", payment["payment_type"]?.asString)
        })
        showDefaultCard()
        desk.charges += "card $bin"
    }

    fun settle() {
        desk.charges += "settle ${balance()["outstanding_balance"].asDouble}"
        balance().addProperty("outstanding_balance", 0)
    }

    /** Starts a 3-D Secure charge: the bank's page on this server, and the model the app finishes. */
    fun threeDs(request: RecordedRequest, kind: String, amount: Double, detail: JsonObject): JsonObject {
        val id = "chg_" + (desk.pending.size + desk.charges.size + 1)
        desk.pending[id] = JsonObject().apply { addProperty("kind", kind); add("detail", detail) }
        return JsonObject().apply {
            addProperty("3ds_url", request.requestUrl!!.resolve("/3ds/$id").toString())
            add("payment", JsonObject().apply { addProperty("charge_id", id); addProperty("track_id", id); addProperty("amount", amount) })
        }
    }

    routes["POST payments/cards"] = { request ->
        val id = body(request)["id"].asString
        cards().forEach { it.asJsonObject.addProperty("defaultCard", it.asJsonObject["id"].asString == id) }
        showDefaultCard()
        ok(cardsDoc())
    }
    routes["POST payments/is_mada_card"] = { request ->
        val bin = request.body.readUtf8().substringAfter("card_bin=").substringBefore('&')
        ok(JsonObject().apply { addProperty("is_mada", isMada(bin)) })
    }
    routes["POST payments/update_card"] = { request ->
        val payment = body(request).getAsJsonObject("payment")
        val token = payment["payment_data"]?.takeIf { !it.isJsonNull }?.asString
        when {
            token == null || !token.startsWith("tok_") -> fail("NIM-20", "The card could not be read")
            !desk.paid -> declined()
            desk.threeDs ->
                envelopeWith("NIM-10", "3-D Secure needed", JsonObject().apply { add("3ds", threeDs(request, "card", 1.0, payment)) })
            else -> { saveCard(payment); ok(JsonObject()) }
        }
    }
    routes["GET 3ds/"] = { request ->
        val id = request.requestUrl!!.encodedPath.substringAfterLast('/')
        MockResponse().setHeader("Content-Type", "text/html").setBody(
            "<html><body><p>Bank check for $id</p><a href=\"https://app.example/3ds/$id\">Confirm</a></body></html>"
        )
    }
    routes["POST payments/finish_3ds"] = { request ->
        val model = body(request)
        val id = model.getAsJsonObject("payment")?.get("charge_id")?.asString
        val charge = id?.let { desk.pending.remove(it) }
        when {
            charge == null -> fail("NIM-56", "No payment waits for this check")
            !desk.paid -> declined()
            else -> {
                val detail = charge.getAsJsonObject("detail")
                when (charge["kind"].asString) {
                    "card" -> saveCard(detail)
                    "top_up" -> addCredit(detail["amount"].asDouble, "top_up").also { desk.charges += "top_up ${detail["amount"].asDouble}" }
                    "settle" -> settle()
                }
                ok(JsonObject())
            }
        }
    }
    routes["POST credits/top_up"] = { request ->
        val amount = body(request).getAsJsonObject("top_up")?.get("amount")
        when {
            amount == null || amount.isJsonNull || amount.asDouble <= 0 -> fail("NIM-22", "Choose an amount")
            cards().size() == 0 -> fail("NIM-38", "Please add a card first")
            !desk.paid -> declined()
            else -> {
                addCredit(amount.asDouble, "top_up")
                desk.charges += "top_up ${amount.asDouble}"
                ok(JsonObject())
            }
        }
    }
    routes["POST invoice/outstanding_balance/settle"] = { request ->
        val due = balance()["outstanding_balance"].asDouble
        when {
            due <= 0 -> fail("NIM-23", "Nothing is due")
            cards().size() == 0 -> fail("NIM-38", "Please add a card first")
            !desk.paid -> declined()
            isMada(defaultCard()["bin"].asString) ->
                envelopeWith("NIM-12", "Enter your card's CVV", JsonObject().apply { add("cvv", threeDs(request, "settle", due, JsonObject())) })
            else -> { settle(); ok(JsonObject()) }
        }
    }
    routes["POST payments/get_mada_3ds_link"] = { request ->
        val id = body(request)["track_id"]?.asString
        when {
            id == null || id !in desk.pending -> fail("NIM-56", "No payment waits for this check")
            !desk.paid -> declined()
            else -> {
                val url = request.requestUrl!!.resolve("/3ds/$id").toString()
                ok(JsonObject().apply {
                    addProperty("chargeId", id); addProperty("trackId", id); addProperty("redirectLink", url); addProperty("status", "Pending")
                    add("links", JsonObject().apply { add("redirect", JsonObject().apply { addProperty("href", url) }) })
                })
            }
        }
    }
    routes["GET invoice/outstanding_balance/download"] = { _ ->
        MockResponse().setHeader("Content-Type", "application/pdf")
            .setBody("%PDF-1.4\n% Statement: outstanding balance AED ${balance()["outstanding_balance"].asString}\n%%EOF\n")
    }
    routes["POST payments/registration_fee"] = { request ->
        val fee = body(request)
        when {
            !desk.paid -> declined()
            else -> {
                desk.charges += "fee ${fee["operation"].asString}"
                // The app shows the url as its message, and shows any text with "http" as a failure: the receipt's path.
                ok(JsonObject().apply { addProperty("url", "receipts/${fee["operation"].asString}") })
            }
        }
    }
}

/** A refusal that still carries data (as the 3-D Secure answer does). */
private fun envelopeWith(code: String, message: String, data: JsonObject): MockResponse {
    val body = JsonObject()
    body.addProperty("code", code)
    body.addProperty("message", message)
    body.add("data", data)
    return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(body.toString())
}
