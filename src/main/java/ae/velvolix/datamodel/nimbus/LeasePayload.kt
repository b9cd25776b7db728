/*
 * Holds optional lease screen settings, all defaulted so callers can pass only what they need, and
 * flattens them to a Parcel with booleans stored as Int 1 or 0. The Parcel constructor must read
 * the six values in the same order writeToParcel writes them, and CREATOR rebuilds instances from
 * that stream.
 */
package ae.velvolix.datamodel.nimbus

import android.os.Parcel
import android.os.Parcelable

data class LeasePayload(
    val vehicleCode: String? = null,
    val skipFilters: Boolean = false,
    val showMenuIcon: Boolean = false,
    val carTags: String? = null,
    val isLuxury: Boolean = false,
    val productType: String? = null
) : Parcelable {
    /**
     * The strings stay nullable here, so a null vehicleCode, carTags or productType reads back as
     * null, and any nonzero Int reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleCode)
        parcel.writeInt(if (skipFilters) 1 else 0)
        parcel.writeInt(if (showMenuIcon) 1 else 0)
        parcel.writeString(carTags)
        parcel.writeInt(if (isLuxury) 1 else 0)
        parcel.writeString(productType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class LeasePayloadCreator: Parcelable.Creator<LeasePayload> {
        override fun createFromParcel(parcel: Parcel): LeasePayload {
            return LeasePayload(parcel)
        }

        override fun newArray(size: Int): Array<LeasePayload?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeasePayload> = LeasePayloadCreator()
    }
}
