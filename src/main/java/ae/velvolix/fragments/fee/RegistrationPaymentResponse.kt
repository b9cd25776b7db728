package ae.velvolix.fragments.fee

import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

/** Answer of the registration fee payment: the page where the customer pays. */
class RegistrationPaymentResponse(@SerializedName("data") private val payment: Payment?) : BaseModel() {

    val url: String?
        get() = payment?.url

    data class Payment(@SerializedName("url") val url: String?)
}
