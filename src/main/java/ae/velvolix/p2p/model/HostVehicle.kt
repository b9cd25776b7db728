/*
 * Stores a hosted vehicle as Gson reads it from the JSON keys named in SerializedName, and
 * flattens it into an Android Parcel and back. HostVehicle writes its fields in a fixed order. An
 * optional VehicleListing follows a presence int, and the listing writes a count before each of
 * its UsageCost entries. Each CREATOR reads the same fields in the same order, so a change to any
 * writeToParcel must be matched in its CREATOR. Enums travel as their constant names and are
 * restored with valueOf.
 */
package ae.velvolix.p2p.model

import ae.velvolix.datamodel.nimbus.UsageTimeUnit
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.Instant

data class HostVehicle(
        @SerializedName("vehicle_hosting_id")
        val vehicleHostingId: Long,
        @SerializedName("vin")
        val vin: String?,
        @SerializedName("make")
        val make: String?,
        @SerializedName("model")
        val model: String?,
        @SerializedName("year")
        val year: String?,
        @SerializedName("namespace")
        val namespace: String?,
        @SerializedName("body_type")
        val bodyType: String?,
        @SerializedName("vehicle_type_code")
        val vehicleTypeCode: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("plate_number")
        val plateNumber: String?,
        @SerializedName("vehicle_color")
        val vehicleColor: String?,
        @SerializedName("state")
        val state: State,
        @SerializedName("state_title")
        val stateTitle: String?,
        @SerializedName("state_description")
        val stateDescription: String?,
        @SerializedName("state_color")
        val stateColor: String?,
        @SerializedName("pickup_from")
        val pickupFrom: String?,
        @SerializedName("pickup_until")
        val pickupUntil: String?,
        @SerializedName("total_reservations")
        val totalReservations: Int,
        @SerializedName("cta")
        val cta: Cta,
        @SerializedName("cta_description")
        val ctaDescription: String,
        @SerializedName("vehicle_listing")
        val vehicleListing: VehicleListing?,
        val title: String,
        val description: String
) : Parcelable {
    // Writes in exactly the order CREATOR reads. State and Cta are written as their name strings,
    // so renaming or removing a constant makes valueOf throw IllegalArgumentException when an
    // older parcel is read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(vehicleHostingId)
        parcel.writeString(vin)
        parcel.writeString(make)
        parcel.writeString(model)
        parcel.writeString(year)
        parcel.writeString(namespace)
        parcel.writeString(bodyType)
        parcel.writeString(vehicleTypeCode)
        parcel.writeString(imageUrl)
        parcel.writeString(plateNumber)
        parcel.writeString(vehicleColor)
        parcel.writeString(state.name)
        parcel.writeString(stateTitle)
        parcel.writeString(stateDescription)
        parcel.writeString(stateColor)
        parcel.writeString(pickupFrom)
        parcel.writeString(pickupUntil)
        parcel.writeInt(totalReservations)
        parcel.writeString(cta.name)
        parcel.writeString(ctaDescription)
        // Presence flag followed by the listing itself
        if (vehicleListing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The listing writes its fields inline into this same parcel, not as a wrapped
            // Parcelable. After reading the flag 1, CREATOR must hand the parcel straight to
            // VehicleListing.CREATOR.
            vehicleListing.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(description)
    }

    // Returns 0 because no field here holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Sent through the parcel by name, so any name not listed here fails on read.
    enum class State {
        UNKNOWN,
        VEHICLE_HOSTING_PENDING,
        VEHICLE_HOSTING_CONFIRMED,
        VEHICLE_HOSTING_COLLECTED,
        VEHICLE_HOSTING_ACTIVE,
        VEHICLE_HOSTING_TERMINATED
    }

    enum class Cta {
        NONE, VEHICLE_HOSTING_LISTED, VEHICLE_HOSTING_NOT_LISTED
    }

    // Parcels both Instants with Java serialization and the boolean as a 0 or 1 int. The nullable
    // id goes behind a presence flag, and the costs go as a count followed by each entry.
    data class VehicleListing(
            @SerializedName("start_at")
            val startAt: Instant,
            @SerializedName("end_at")
            val endAt: Instant,
            @SerializedName("is_free_floating")
            val isFreeFloating: Boolean,
            @SerializedName("total_bookings")
            val totalBookings: Int,
            @SerializedName("vehicle_listing_id")
            val vehicleListingId: Int?,
            @SerializedName("cta")
            val cta: String?,
            @SerializedName("cta_description")
            val ctaDescription: String?,
            @SerializedName("usage_costs")
            val usageCosts: List<UsageCost>,
            val currency: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Instant is Serializable, so it goes through writeSerializable, and the reader casts
            // readSerializable back to Instant.
            parcel.writeSerializable(startAt)
            parcel.writeSerializable(endAt)
            parcel.writeInt((if (isFreeFloating) 1 else 0))
            parcel.writeInt(totalBookings)
            // Presence flag followed by the id
            if (vehicleListingId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(vehicleListingId)
            }
            parcel.writeString(cta)
            parcel.writeString(ctaDescription)
            // The count tells the reader how many UsageCost blocks follow. For example, two costs
            // write 2 and then two unit, name and amount triples.
            parcel.writeInt(usageCosts.size)
            for (v in usageCosts) {
                v.writeToParcel(parcel, flags)
            }
            parcel.writeString(currency)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VehicleListing> = object : Parcelable.Creator<VehicleListing> {
                override fun createFromParcel(parcel: Parcel): VehicleListing {
                    return VehicleListing(
                            startAt = parcel.readSerializable() as Instant,
                            endAt = parcel.readSerializable() as Instant,
                            isFreeFloating = (parcel.readInt() != 0),
                            totalBookings = parcel.readInt(),
                            vehicleListingId = (if (parcel.readInt() != 0) {
                                // Read only when the preceding flag was nonzero, which mirrors the
                                // write side, where the id int is skipped for null.
                                parcel.readInt()
                            } else null),
                            cta = parcel.readString(),
                            ctaDescription = parcel.readString(),
                            usageCosts = (1..parcel.readInt()).map {
                                // The range 1..n runs n times, so a count of 3 reads three
                                // entries. A count of 0 gives the empty range 1..0 and an empty
                                // list without touching the parcel.
                                UsageCost.CREATOR.createFromParcel(parcel)
                            },
                            currency = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<VehicleListing?> = arrayOfNulls(size)
            }
        }
    }

    // A single price line with a time unit, a name and an amount.
    data class UsageCost(
            @SerializedName("time_unit")
            val timeUnit: UsageTimeUnit,
            val name: String,
            val amount: Float
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Written as unit name, name and amount, in the order the CREATOR reads them back.
            parcel.writeString(timeUnit.name)
            parcel.writeString(name)
            parcel.writeFloat(amount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UsageCost> = object : Parcelable.Creator<UsageCost> {
                override fun createFromParcel(parcel: Parcel): UsageCost {
                    // valueOf throws IllegalArgumentException for a name that UsageTimeUnit lacks,
                    // and !! throws if a string slot held null.
                    return UsageCost(
                            timeUnit = UsageTimeUnit.valueOf(parcel.readString()!!),
                            name = parcel.readString()!!,
                            amount = parcel.readFloat()
                    )
                }

                override fun newArray(size: Int): Array<UsageCost?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HostVehicle> = object : Parcelable.Creator<HostVehicle> {
            override fun createFromParcel(parcel: Parcel): HostVehicle {
                // The arguments are positional, so their order must match both the constructor
                // parameters and writeToParcel. The presence int decides whether a VehicleListing
                // block is read before title and description.
                return HostVehicle(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        State.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        Cta.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else VehicleListing.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<HostVehicle?> = arrayOfNulls(size)
        }
    }


}
