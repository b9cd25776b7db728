/*
 * Duration value that Gson fills from the type, value and limit keys and that can travel in a
 * Parcel. writeToParcel and DurationInputCreator must keep one field order: a string, a presence
 * flag with the Int, then a string.
 */
package ae.velvolix.datamodel.nimbus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DurationInput(

        @SerializedName("type")
        val type: String?,

        @SerializedName("value")
        val value: Int?,

        @SerializedName("limit")
        val limit: String?

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        // A 0/1 flag goes before the Int so that null survives; without it the reader could not
        // tell null from a stored 0.
        if (value == null) writeInt(0) else {
            writeInt(1)
            writeInt(value)
        }
        writeString(limit)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DurationInput> = DurationInputCreator()
    }

    class DurationInputCreator : Parcelable.Creator<DurationInput> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are read in write order, and the flag must be read before the value.
            DurationInput(
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DurationInput>(size)
    }
}
