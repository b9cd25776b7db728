package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable written by hand: the Parcelize compiler plugin does not run in this build. The value
 * goes through the parcel with writeValue/readValue, so it must be a type a Parcel can hold.
 */
data class Attribute(
    val name: String, val value: Any
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeValue(value)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Attribute> = object : Parcelable.Creator<Attribute> {
            override fun createFromParcel(parcel: Parcel): Attribute =
                Attribute(parcel.readString()!!, parcel.readValue(Attribute::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<Attribute?> = arrayOfNulls(size)
        }
    }
}
