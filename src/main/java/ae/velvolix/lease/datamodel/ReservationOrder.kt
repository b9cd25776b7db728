/*
 * Describes the reservation part of an order: product and category codes, remark, durations,
 * attribute and preference lists, location and coupon, named for JSON by Gson. The same fields are
 * flattened into a Parcel in a fixed order and rebuilt by CREATOR, which must read them back in
 * exactly that order.
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReservationOrder(
    @SerializedName("product_code")
    var productCode: String = "",
    @SerializedName("product_type_code")
    var productTypeCode: String = "",
    @SerializedName("vehicle_category_code")
    var vehicleCategoryCode: String = "",
    @SerializedName("remark")
    private var remark: String = "",
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("additional_duration")
    private val additionalDuration: String? = null,
    @SerializedName("attributes")
    var attributes: List<Attribute> = emptyList(),
    @SerializedName("preferences")
    private var preferences: List<Attribute> = emptyList(),
    @SerializedName("latitude")
    var latitude: String = "",
    @SerializedName("longitude")
    var longitude: String = "",
    @SerializedName("coupon_code")
    var couponCode: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productTypeCode)
        parcel.writeString(vehicleCategoryCode)
        parcel.writeString(remark)
        // duration and additionalDuration may be null, so CREATOR reads them back without the
        // non-null assertion used for the other strings.
        parcel.writeString(duration)
        parcel.writeString(additionalDuration)
        // Each list is written as its size followed by each Attribute record, so two attributes
        // and no preferences give 2, two records, then 0.
        parcel.writeInt(attributes.size)
        for (element in attributes) {
            element.writeToParcel(parcel, flags)
        }
        parcel.writeInt(preferences.size)
        for (element in preferences) {
            element.writeToParcel(parcel, flags)
        }
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(couponCode)
    }

    companion object CREATOR: Parcelable.Creator<ReservationOrder> {
        override fun createFromParcel(parcel: Parcel): ReservationOrder {
            val productCode = parcel.readString()!!
            val productTypeCode = parcel.readString()!!
            val vehicleCategoryCode = parcel.readString()!!
            val remark = parcel.readString()!!
            val duration =  parcel.readString()
            val additionalDuration = parcel.readString()
            // These counts decide how many Attribute records are consumed, so the reading position
            // reaches the latitude string only after both lists have been fully read.
            val attrSize = parcel.readInt()
            val attributes = ArrayList<Attribute>(attrSize)
            repeat(attrSize) {
                attributes.add(Attribute.CREATOR.createFromParcel(parcel))
            }
            val prefSize = parcel.readInt()
            val preferences = ArrayList<Attribute>(prefSize)
            repeat(prefSize) {
                preferences.add(Attribute.CREATOR.createFromParcel(parcel))
            }
            return ReservationOrder(
                productCode,
                productTypeCode,
                vehicleCategoryCode,
                remark,
                duration,
                additionalDuration,
                attributes,
                preferences,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReservationOrder?> = arrayOfNulls(size)
    }
}
