/*
 * Carries the result of a parking check: a ParkingData record whose JSON keys Gson maps through
 * @SerializedName, wrapped in a response that extends BaseModel. Both levels are Parcelable, but
 * the wrapper adds no bytes of its own. Its writeToParcel delegates to ParkingData, and its Parcel
 * constructor reads a ParkingData straight back, so the stream holds just the fourteen ParkingData
 * values. Each companion CREATOR is the static field Android looks up to recreate the object.
 */
package ae.velvolix.datamodel.nimbus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class ParkingCheckResponse(
    val data: ParkingData
) : BaseModel(), Parcelable {
    /**
     * Reads no header or count for the wrapper, matching writeToParcel, which writes only the
     * fields of data.
     */
    constructor(parcel: Parcel) : this(
        ParkingData.CREATOR.createFromParcel(parcel)
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParkingCheckResponseCreator : Parcelable.Creator<ParkingCheckResponse> {
        override fun createFromParcel(parcel: Parcel): ParkingCheckResponse {
            return ParkingCheckResponse(parcel)
        }

        override fun newArray(size: Int): Array<ParkingCheckResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingCheckResponse> = ParkingCheckResponseCreator()
    }

    /**
     * This is a plain class rather than a data class, so Kotlin generates no equals, hashCode or
     * copy for it. Every string field is non-null, and the Parcel constructor enforces this with
     * !!.
     */
    class ParkingData(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("category_code") val categoryCode: String,
        @SerializedName("is_parking_allowed") val isParkingAllowed: Boolean,
        @SerializedName("zone_icon_code") val zoneIconCode: String,
        @SerializedName("parking_fine") val parkingFine: String,
        @SerializedName("parking_credit") val parkingCredit: String,
        @SerializedName("bg_color") val bgColor: String,
        @SerializedName("text_color") val textColor: String,
        @SerializedName("zone_icon_title") val zoneIconTitle: String,
        @SerializedName("zone_icon_description") val zoneIconDescription: String,
        @SerializedName("vehicle_latitude") val vehicleLatitude: Double,
        @SerializedName("vehicle_longitude") val vehicleLongitude: Double,
        @SerializedName("show_recommended_parking") val showRecommendedParking: Boolean
    ) : Parcelable {
        /**
         * The order must mirror writeToParcel exactly: three strings, isParkingAllowed as the
         * fourth value, seven more strings, latitude and longitude as doubles, then
         * showRecommendedParking. Swapping two reads of the same type would silently shuffle
         * values rather than fail, and a stored null string throws at its !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(categoryCode)
            // Booleans are stored as 1 or 0, and the reader treats any nonzero Int as true.
            parcel.writeInt(if (isParkingAllowed) 1 else 0)
            parcel.writeString(zoneIconCode)
            parcel.writeString(parkingFine)
            parcel.writeString(parkingCredit)
            parcel.writeString(bgColor)
            parcel.writeString(textColor)
            parcel.writeString(zoneIconTitle)
            parcel.writeString(zoneIconDescription)
            parcel.writeDouble(vehicleLatitude)
            parcel.writeDouble(vehicleLongitude)
            parcel.writeInt(if (showRecommendedParking) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        class ParkingDataCreator : Parcelable.Creator<ParkingData> {
            override fun createFromParcel(parcel: Parcel): ParkingData {
                return ParkingData(parcel)
            }

            override fun newArray(size: Int): Array<ParkingData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParkingData> = ParkingDataCreator()
        }
    }
}
