package ae.velvolix.datamodel.nimbus

import com.google.gson.annotations.SerializedName

/**
 * A product a leasing vehicle is offered under ("products" of CategoryVehicle): its code and its
 * type code (e.g. "monthly_unlimited").
 */
data class Product(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName(value = "type_code", alternate = ["typeCode"])
    val typeCode: String? = null,

    @SerializedName(value = "display_name", alternate = ["displayName"])
    val displayName: String? = null,
)
