package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The card part of a payment-method update: the tokenised card (paymentData) from the gateway
 * named by paymentType, whose customer and country it is for, and the Mada flags. The CVV is sent
 * only when one was entered, so it stays null otherwise and Gson leaves it out.
 */
class PaymentUpdateBody : PaymentData {
    @SerializedName("login")
    var userLogin: String? = null

    @SerializedName("country_code")
    var countryCode: String? = null

    @SerializedName("payment_data")
    var paymentData: String? = null

    @SerializedName("payment_type")
    var paymentType: String? = null

    @SerializedName("save_card")
    var saveCard: Boolean = false

    @SerializedName("needs_mada_token_pending_charge")
    var needsMadaTokenPendingCharge: Boolean = false

    @SerializedName("card_bin_number")
    var card_binNumber: String? = null

    @SerializedName("card_cvv")
    var cardCVV: String? = null
}
