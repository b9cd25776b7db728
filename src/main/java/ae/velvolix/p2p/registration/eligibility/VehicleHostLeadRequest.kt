/*
 * Carries the vehicle document entries that Gson serializes under vehicle_documents, and moves
 * them through a Parcel and back. writeToParcel writes a presence flag, an entry count, then each
 * key and value string in map iteration order, and createFromParcel must read that same sequence
 * in the same order.
 */
package ae.velvolix.p2p.registration.eligibility

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VehicleHostLeadRequest(
    @SerializedName("vehicle_documents")
    val vehicleDocuments: HashMap<String, String?>? = HashMap()
) : Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            val documents = vehicleDocuments
            // A flag of 0 marks a null map, so it reads back as null rather than as an empty map;
            // a flag of 1 comes before the count.
            if (documents == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(documents.size)
                for ((key, value) in documents) {
                    writeString(key)
                    writeString(value)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VehicleHostLeadRequest> {
        override fun createFromParcel(parcel: Parcel): VehicleHostLeadRequest {
            return VehicleHostLeadRequest(
                parcel.run {
                    if (readInt() == 0) null
                    else {
                        val count = readInt()
                        HashMap<String, String?>(count).apply {
                            repeat(count) {
                                // A null key comes back as an empty string, while a null value
                                // stays null.
                                put(readString() ?: "", readString())
                            }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<VehicleHostLeadRequest?> {
            return arrayOfNulls(size)
        }
    }
}
