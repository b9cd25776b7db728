/*
 * Forms a Gson request body naming a reservation, its country code and order, and two deliveries,
 * the original and the replacement. Each delivery is reduced to address text, remarks and
 * coordinates as strings.
 */
package ae.velvolix.lease.datamodel

import ae.velvolix.lease.address.model.remote.AddressData

import com.google.gson.annotations.SerializedName

data class MakeTransferRequest(
  @SerializedName("login")
  val login: String,
  @SerializedName("reservation_id")
  val reservationId: Long,
  @SerializedName("country_code")
  val countryCode: String,
  @SerializedName("reservation_order")
  val reservationOrder: ReservationOrder,
  @SerializedName("original_delivery")
  val originalDelivery: Delivery,
  @SerializedName("replacement_delivery")
  val replacementDelivery: Delivery
) {

  data class Delivery(
    @SerializedName("address")
    val address: String,
    @SerializedName("remarks")
    val remarks: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String
  ) {
    /**
     * fromAddress turns a missing address or remarks into an empty string and writes latitude and
     * longitude as their string-template text, so every Delivery it builds holds four non-null
     * strings.
     */
    companion object {
      /**
       * Factory helper function to convert AddressData to Delivery
       */
      fun fromAddress(addressData: AddressData) = Delivery(
        address = addressData.address ?: "",
        remarks = addressData.remarks ?: "",
        latitude = "${addressData.latitude}",
        longitude = "${addressData.longitude}"
      )
    }
  }
}
