/*
 * Holds an authorization record that Gson fills from JSON keys named by SerializedName, while
 * make, model and year have no annotation and use their field names. The same record travels
 * between Android components as a Parcelable. writeToParcel writes every field in a fixed order
 * and nests Reservation and Guest inline. P2PAuthorizationStateCreator reads the fields back in
 * exactly that order, so adding or reordering a field means changing both sides together. Enums
 * travel by name and are restored with valueOf. Instant and LocalDate travel as Serializable
 * objects.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDate

data class P2PAuthorizationState(
    @SerializedName("reservation") val reservation: Reservation,
    @SerializedName("manual_authorization_id") val manualAuthorizationId: Long,
    @SerializedName("vin") val vin: String,
    @SerializedName("guest") val guest: Guest,
    @SerializedName("otp") val otp: String?,
    @SerializedName("state") val state: State,
    @SerializedName("plate_number") val plateNumber: String,
    @SerializedName("user") val user: User,
    val make: String,
    val model: String,
    val year: Int,
    @SerializedName("body_type") val bodyType: String,
    @SerializedName("authorization_end_at") val authorizationEndAt: Instant
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written inline with no presence marker, so the creator must call
        // Reservation.createFromParcel at this same position.
        reservation.writeToParcel(parcel, flags)
        parcel.writeLong(manualAuthorizationId)
        parcel.writeString(vin)
        guest.writeToParcel(parcel, flags)
        // otp is the only nullable string; writeString accepts null, and the creator reads it
        // without the !! used for the other strings.
        parcel.writeString(otp)
        // The enum is stored by its name, and State.valueOf on the reading side throws
        // IllegalArgumentException if the name matches no constant.
        parcel.writeString(this.state.name)
        parcel.writeString(plateNumber)
        // user here is the User enum, so this writes HOST, GUEST or UNKNOWN as text.
        parcel.writeString(this.user.name)
        parcel.writeString(make)
        parcel.writeString(model)
        parcel.writeInt(year)
        parcel.writeString(bodyType)
        // Instant is Serializable, so it is written whole and cast back to Instant when read.
        parcel.writeSerializable(this.authorizationEndAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels as the id followed by the start and end instants; its CREATOR reads them back in
     * that order.
     */
    data class Reservation(
        @SerializedName("reservation_id") val reservationId: Long,
        @SerializedName("start_at") val startAt: Instant,
        @SerializedName("end_at") val endAt: Instant
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(reservationId)
            parcel.writeSerializable(startAt)
            parcel.writeSerializable(endAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires,
         * and the outer creator also calls it directly for inline reading.
         */
        companion object CREATOR : Parcelable.Creator<Reservation> {
            override fun createFromParcel(parcel: Parcel): Reservation {
                return Reservation(
                    parcel.readLong(),
                    parcel.readSerializable() as Instant,
                    parcel.readSerializable() as Instant
                )
            }

            override fun newArray(size: Int): Array<Reservation?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Guest(
        @SerializedName("date_of_birth") val dateOfBirth: LocalDate,
        @SerializedName("national_id_number") val nationalIdNumber: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("phone_number") val phoneNumber: String,
        @SerializedName("first_name") val firstName: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(dateOfBirth)
            parcel.writeString(nationalIdNumber)
            parcel.writeString(lastName)
            parcel.writeString(phoneNumber)
            parcel.writeString(firstName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Guest> {
            override fun createFromParcel(parcel: Parcel): Guest {
                // Reads the fields in the same order as writeToParcel and the constructor's
                // parameters: date of birth, national id, last name, phone number, first name.
                // Each !! throws if a string was written as null.
                return Guest(
                    parcel.readSerializable() as LocalDate,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Guest?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class State {
        UNKNOWN, PENDING, ACCEPTED, SUBMITTED, FOR_VERIFICATION, STARTED, REJECTED, VOIDED;

        /**
         * Returns true only for REJECTED, STARTED and UNKNOWN; the other five states return false.
         */
        fun isTerminalOrUnknown() = listOf(REJECTED, STARTED, UNKNOWN).contains(this)
    }

    enum class User {
        UNKNOWN,
        HOST,
        GUEST
    }

    class P2PAuthorizationStateCreator : Parcelable.Creator<P2PAuthorizationState> {
        /**
         * Mirrors writeToParcel step by step, and each nested creator consumes exactly the fields
         * its writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = P2PAuthorizationState(
            Reservation.createFromParcel(parcel),
            parcel.readLong(),
            parcel.readString()!!,
            Guest.createFromParcel(parcel),
            parcel.readString(),
            State.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            User.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readSerializable() as Instant
        )

        override fun newArray(size: Int) = arrayOfNulls<P2PAuthorizationState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<P2PAuthorizationState> = P2PAuthorizationStateCreator()
    }
}
