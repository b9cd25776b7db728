/*
 * Carries a hosting id, namespace, VIN, end time string, free-floating flag and Review, named for
 * Gson and passed between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order and the nested creator reads them back in that same order, so the two must change
 * together.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.HostingRequest

data class HostOffBoardRequest(val namespace :String,
                                       @SerializedName("vehicle_hosting_id")
                                       override val vehicleHostingId :Long,
                                       private val vin :String,
                                       @SerializedName("end_at")
                                       private val endAt : String,
                                       @SerializedName("is_free_floating")
                                       private val isFreeFloating:Boolean,
                                       override val review : Review = Review()) : Parcelable,HostingRequest {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            this.writeString(namespace)
            this.writeLong(vehicleHostingId)
            this.writeString(vin)
            this.writeString(endAt)
            // The flag is stored as an int, 1 for true and 0 for false, and the creator maps any
            // nonzero value back to true.
            this.writeInt(if (isFreeFloating) 1 else 0)
            // Review goes last, so its own fields occupy the tail of this record in the parcel.
            review.writeToParcel(this,flags)
        }
    }

    companion object {
       @JvmField val CREATOR: Parcelable.Creator<HostOffBoardRequest> = HostOffBoardRequestCreator()
    }

    class HostOffBoardRequestCreator : Parcelable.Creator<HostOffBoardRequest> {
        override fun createFromParcel(source: Parcel): HostOffBoardRequest {
            return with(source){
                // Reads follow the write order exactly: namespace, id, vin, endAt, flag, then
                // Review; each !! throws a NullPointerException if a null string was read.
                HostOffBoardRequest(this.readString()!!,this.readLong(),
                    this.readString()!!,this.readString()!!,this.readInt()!=0,Review.CREATOR.createFromParcel(this))
            }
        }

        override fun newArray(size: Int): Array<HostOffBoardRequest?> {
            return arrayOfNulls(size)
        }

    }
}
