/*
 * Bundles a chosen fleet, its alternatives, product detail and vehicle details so they can pass
 * through a Parcel. writeToParcel writes the list size, each alternative, fleet and productDetail,
 * then a flagged vehicleDetails. FleetInfoCreator reads them back in exactly that order, so a
 * change to either side breaks the other.
 */
package ae.velvolix.datamodel.nimbus

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class FleetInfo(
        var alternativeFleets: List<Fleet>,
        var fleet: Fleet? = null,
        var productDetail: ProductDetail? = null,
        var vehicleDetails: VehicleDetailsResponse.VehicleDetails? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The count goes first so the reader can size the list and knows how many parcelables
        // follow.
        writeInt(alternativeFleets.size)
        alternativeFleets.forEach {
            writeParcelable(it, flags)
        }
        writeParcelable(fleet, flags)
        writeParcelable(productDetail, flags)
        val details = vehicleDetails
        // vehicleDetails is copied to a local so the null check holds for this var; flag 1 means
        // its fields follow inline, without a class name.
        if (details == null) writeInt(0) else {
            writeInt(1)
            details.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FleetInfo> = FleetInfoCreator()
    }

    class FleetInfoCreator : Parcelable.Creator<FleetInfo> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val count = readInt()
            val alternativeFleets = ArrayList<Fleet>(count)
            repeat(count){
                // The !! throws if any entry reads back as null.
                alternativeFleets.add(readParcelable<Fleet>(FleetInfo::class.java.classLoader)!!)
            }
            // Argument order mirrors the write order; VehicleDetails is rebuilt through its
            // CREATOR directly because only its fields were written.
            FleetInfo(
                    alternativeFleets,
                    readParcelable(FleetInfo::class.java.classLoader),
                    readParcelable(FleetInfo::class.java.classLoader),
                    if (readInt() == 0) null
                    else VehicleDetailsResponse.VehicleDetails.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FleetInfo>(size)
    }
}
