package ae.velvolix.usecase

import ae.velvolix.datamodel.nimbus.FeesModel
import com.google.gson.annotations.SerializedName

/**
 * The price of extending a trip to the requested end: the fees that apply and the extension's own
 * amount, which ExtensionUseCase adds to the fees as the product line.
 */
data class ExtensionEstimate(
    @SerializedName("fees") val fees: List<FeesModel>,
    @SerializedName("amount") val amount: Float?
)
