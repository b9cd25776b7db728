// Stand-in for the backend's profile verification screen: the signed-in customer's phone number,
// e-mail and documents with the state of each (the documents with the checklist's profile details),
// and the e-mail verification link, with state in memory.
package standin

import com.google.gson.JsonArray

fun Backend.verificationRoutes() {
    // Logins whose e-mail verification link was sent.
    val emailLinksSent = mutableSetOf<String>()
    // Each row's state comes from what the customer did: a phone number verified from the profile,
    // a link sent to the e-mail, documents submitted.
    routes["GET profile/verification"] = { request -> phoneSignedIn(request) { login ->
        ok(documents.getAsJsonObject("profile/verification").deepCopy().apply {
            val validations = documents.getAsJsonObject("profile/validations")
            val email = customer(login)["email_address"]?.asString
            // The documents row carries the profile details that the checklist's documents check has.
            val profileDocuments = validations.getAsJsonArray("profile_checklist").map { it.asJsonObject }
                .first { it["code"].asString == "profile_documents" }
                .getAsJsonObject("data")["profile_documents"]
            getAsJsonArray("items").map { it.asJsonObject }.forEach { item ->
                val (state, description) = when (item["id"].asString) {
                    "phone_number" -> (if (verifiedPhones.isEmpty()) "unverified" else "verified") to
                        (verifiedPhones.lastOrNull() ?: "+971 $login")
                    "email" -> (if (login in emailLinksSent) "in_progress" else "unverified") to email
                    else -> (if (kyc.submittedDocs.isEmpty() && kyc.journeys.isEmpty()) "unverified" else "in_progress") to null
                }
                item.addProperty("state", state)
                if (item["id"].asString == "identity_documents") item.add("identity_documents", profileDocuments)
                item.add("description", JsonArray().apply { description?.let { add(it) } })
            }
        })
    } }
    routes["POST profile/verify_email"] = { request ->
        phoneSignedIn(request) { login -> emailLinksSent += login; ok(null, "We sent a link to your e-mail") }
    }
}
