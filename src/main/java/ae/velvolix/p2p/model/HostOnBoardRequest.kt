/*
 * Carries a vehicle hosting id and a Review for Gson and for Parcel transfer. The parcel layout is
 * the id as a long followed by the Review's own data, and the creator reads it back in that order.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.HostingRequest

data class HostOnBoardRequest(
        @SerializedName("vehicle_hosting_id")
        override val vehicleHostingId :Long,
        override val review : Review = Review()
        ) : HostingRequest,Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            this.writeLong(vehicleHostingId)
            review.writeToParcel(this,flags)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HostOnBoardRequest> = HostOnBoardRequestCreator()
    }

    class HostOnBoardRequestCreator : Parcelable.Creator<HostOnBoardRequest> {
        override fun createFromParcel(source: Parcel): HostOnBoardRequest {
            return with(source){
                // Reading the long first matches writeToParcel; swapping the order would misread
                // the Review bytes.
                HostOnBoardRequest(this.readLong(),
                    Review.CREATOR.createFromParcel(this))
            }
        }

        override fun newArray(size: Int): Array<HostOnBoardRequest?> {
            return arrayOfNulls(size)
        }

    }
}
