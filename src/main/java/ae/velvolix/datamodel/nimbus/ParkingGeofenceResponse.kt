/*
 * Models a list of parking zones returned as JSON, each ParkingGeofence carrying its polygon path,
 * center point and display strings, and moves that list through an Android Parcel. The response
 * writes the list size and then each geofence in turn. Its Parcel constructor reads the size once
 * and rebuilds that many geofences through ParkingGeofence.CREATOR. Within a geofence, the nested
 * geoPath is written as an outer count followed by, for each inner list, its own count and its
 * doubles, so reader and writer must keep the same field order.
 */
package ae.velvolix.datamodel.nimbus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class ParkingGeofenceResponse(
    val data: List<ParkingGeofence>,
) : BaseModel(), Parcelable {
    /**
     * The range end is evaluated once, so exactly the written count of geofences is read, and a
     * count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<ParkingGeofence>().apply {
            for (i in 0 until parcel.readInt()) {
                this.add(ParkingGeofence.CREATOR.createFromParcel(parcel))
            }
        },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParkingGeofenceResponseCreator : Parcelable.Creator<ParkingGeofenceResponse> {
        override fun createFromParcel(parcel: Parcel): ParkingGeofenceResponse {
            return ParkingGeofenceResponse(parcel)
        }

        override fun newArray(size: Int): Array<ParkingGeofenceResponse?> {
            return arrayOfNulls(size)
        }
    }

    class ParkingGeofence(
        @SerializedName("city_code")
        val cityCode: String,
        @SerializedName("category")
        val category: String,
        @SerializedName("category_code")
        val categoryCode: String,
        @SerializedName("geo_path")
        val geoPath: List<List<Double>>,
        @SerializedName("center_lat")
        val centerLat: Double,
        @SerializedName("center_lon")
        val centerLon: Double,
        @SerializedName("zone_icon_code")
        val zoneIconCode: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("stroke_color")
        val strokeColor: String,
        @SerializedName("fill_color")
        val fillColor: String,
        @SerializedName("bg_color")
        val bgColor: String,
        @SerializedName("text_color")
        val textColor: String,
        @SerializedName("zone_icon_title")
        val zoneIconTitle: String,
        @SerializedName("zone_icon_description")
        val zoneIconDescription: String,
    ) : Parcelable {
        /**
         * Reads three strings, the nested geoPath, the two center doubles, then nine strings,
         * matching writeToParcel, and each !! throws if a null string was stored.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<List<Double>>().apply {
                // For example, geoPath [[1.0, 2.0], [3.0, 4.0]] is stored as 2, 2, 1.0, 2.0, 2,
                // 3.0, 4.0. The outer loop reads 2, then each pass reads an inner count of 2 and
                // that many doubles.
                for (i in 0 until parcel.readInt()) {
                    // This builds one inner list, and the trailing also appends it to the outer
                    // list. Inside also, this still names the outer list, because also binds the
                    // value as it and does not change the receiver.
                    mutableListOf<Double>().apply {
                        for (j in 0 until parcel.readInt()) {
                            this.add(parcel.readDouble())
                        }
                    }.also { this.add(it) }
                }
            },
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        ) {
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cityCode)
            parcel.writeString(category)
            parcel.writeString(categoryCode)
            // Writes the outer size first, then for each inner list its size before its values,
            // which is the layout the nested loops in the Parcel constructor expect.
            parcel.writeInt(geoPath.size)
            geoPath.forEach { list ->
                parcel.writeInt(list.size)
                list.forEach { double ->
                    parcel.writeDouble(double)
                }
            }
            parcel.writeDouble(centerLat)
            parcel.writeDouble(centerLon)
            parcel.writeString(zoneIconCode)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(strokeColor)
            parcel.writeString(fillColor)
            parcel.writeString(bgColor)
            parcel.writeString(textColor)
            parcel.writeString(zoneIconTitle)
            parcel.writeString(zoneIconDescription)
        }

        class ParkingGeofenceCreator : Parcelable.Creator<ParkingGeofence> {
            override fun createFromParcel(parcel: Parcel): ParkingGeofence {
                return ParkingGeofence(parcel)
            }

            override fun newArray(size: Int): Array<ParkingGeofence?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParkingGeofence> = ParkingGeofenceCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingGeofenceResponse> = ParkingGeofenceResponseCreator()
    }
}
