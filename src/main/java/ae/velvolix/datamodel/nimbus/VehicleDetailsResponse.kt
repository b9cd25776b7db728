package ae.velvolix.datamodel.nimbus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

/**
 * Answer of fleet/vehicle_details for one vehicle (by VIN): the cost items of each product the
 * vehicle is offered under (the discounted rate, fuel and parking terms) and whether its boarding
 * (station-based pickup) is completed.
 */
class VehicleDetailsResponse(
    @SerializedName("data")
    val data: VehicleDetails? = null,
) : BaseModel() {

    data class VehicleDetails(
        @SerializedName(value = "cost_items", alternate = ["costItems"])
        val costItems: List<CostItem>? = null,

        @SerializedName(value = "boarding_completed", alternate = ["boardingCompleted"])
        val isBoardingCompleted: Boolean? = null,
    ) : Parcelable {

        val hasCostItems: Boolean
            get() = !costItems.isNullOrEmpty()

        /** The cost item of the product: same product code, type code and display name. */
        fun findCostItem(product: ProductDetail): CostItem? = costItems?.firstOrNull {
            it.productCode == product.code &&
                it.typeCode == product.typeCode &&
                it.displayName == product.displayName
        }

        /** The discounted rate of the product, or null when the vehicle has no discount on it. */
        fun getDiscountedCost(product: ProductDetail): Float? = findCostItem(product)?.discountedCost

        fun boardingCompleted(): Boolean? = isBoardingCompleted

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val items = costItems
            if (items == null) parcel.writeInt(-1) else {
                parcel.writeInt(items.size)
                items.forEach { it.writeToParcel(parcel, flags) }
            }
            parcel.writeValue(isBoardingCompleted)
        }

        override fun describeContents(): Int = 0

        class VehicleDetailsCreator : Parcelable.Creator<VehicleDetails> {
            override fun createFromParcel(parcel: Parcel): VehicleDetails {
                val count = parcel.readInt()
                val items = if (count < 0) null else List(count) { CostItem.CREATOR.createFromParcel(parcel) }
                return VehicleDetails(items, parcel.readValue(Boolean::class.java.classLoader) as Boolean?)
            }

            override fun newArray(size: Int): Array<VehicleDetails?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VehicleDetails> = VehicleDetailsCreator()
        }
    }

    data class CostItem(
        @SerializedName(value = "product_code", alternate = ["productCode"])
        val productCode: String? = null,

        @SerializedName(value = "type_code", alternate = ["typeCode"])
        val typeCode: String? = null,

        @SerializedName(value = "display_name", alternate = ["displayName"])
        val displayName: String? = null,

        @SerializedName(value = "discounted_cost", alternate = ["discountedCost"])
        val discountedCost: Float? = null,

        @SerializedName(value = "fuel_detail", alternate = ["fuelDetail"])
        val fuelDetail: FuelDetail? = null,

        @SerializedName(value = "parking_detail", alternate = ["parkingDetail"])
        val parkingDetail: ParkingDetail? = null,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(productCode)
            parcel.writeString(typeCode)
            parcel.writeString(displayName)
            parcel.writeValue(discountedCost)
            parcel.writeParcelable(fuelDetail, flags)
            parcel.writeParcelable(parkingDetail, flags)
        }

        override fun describeContents(): Int = 0

        class CostItemCreator : Parcelable.Creator<CostItem> {
            override fun createFromParcel(parcel: Parcel): CostItem = CostItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Float::class.java.classLoader) as Float?,
                parcel.readParcelable(FuelDetail::class.java.classLoader),
                parcel.readParcelable(ParkingDetail::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<CostItem?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CostItem> = CostItemCreator()
        }
    }
}
