package unnamed

import ae.velvolix.datamodel.ThreeDSModel
import com.google.gson.annotations.SerializedName

/**
 * Answer of a wallet top-up. NIM-0 means paid; NIM-10 asks for 3-D Secure ([Details.threeDs]),
 * NIM-12 for the card's CVV ([Details.card]), NIM-38 for a new card.
 */
class PaymentResponse(@SerializedName("data") val details: Details) : BaseModel() {

    data class Details(
        @SerializedName("3ds") val threeDs: ThreeDSModel,
        @SerializedName("cvv") val card: ThreeDSModel
    )
}
