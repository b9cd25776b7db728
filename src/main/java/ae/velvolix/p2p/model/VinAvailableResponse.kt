package ae.velvolix.p2p.model

import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

/** Answer of the VIN check: whether no hosted vehicle is registered with that VIN yet. */
class VinAvailableResponse(@SerializedName("data") private val availability: Availability?) : BaseModel() {

    val isAvailable: Boolean
        get() = availability?.isAvailable == true

    data class Availability(@SerializedName("is_available") val isAvailable: Boolean)
}
