package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The extras chosen for a lease order. Each Boolean field with a @SerializedName becomes one order
 * attribute under that name (LeaseReservationVM reads them by reflection); the fees of the price
 * summary count only while their flag is set.
 */
class ReservationAttributes {
    @SerializedName("insurance")
    var insurance: Boolean = false

    @SerializedName("super_cdw_insurance")
    var superCdw: Boolean = false

    @SerializedName("additional_passenger")
    var additionalPassenger: Boolean = false

    @SerializedName("additional_mileage")
    var additionalMileage: Boolean = false

    @SerializedName("guarantee")
    var guarantee: Boolean = false
}
