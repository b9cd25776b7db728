/*
 * Pairs an optional pending HostVehicle with a count of active hostings and makes them Parcelable.
 * A null pending host is encoded as a single 0 int, a present one as 1 followed by its own data,
 * and the count comes last in both cases.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HostState(@SerializedName("pending") val pendingHost : HostVehicle?,
                     @SerializedName("active_hosting_count") private val activeHostingCount :Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            // leading flag tells whether a pending host follows
            if(pendingHost==null)
                this.writeInt(0)
            else {
                this.writeInt(1)
                pendingHost.writeToParcel(dest, flags)
            }
            this.writeLong(activeHostingCount)
        }
    }

    companion object {
      @JvmField  val CREATOR: Parcelable.Creator<HostState> = HostStateCreator()
    }

    class HostStateCreator : Parcelable.Creator<HostState> {
        override fun createFromParcel(parcel: Parcel): HostState {
            return with(parcel){
                // Example: a parcel starting with 0 yields a null pendingHost and the next long
                // becomes the count; with 1, HostVehicle consumes its bytes before the count is
                // read.
                HostState(if (readInt()==0) null else HostVehicle.CREATOR.createFromParcel(this),this.readLong())
            }
        }

        override fun newArray(size: Int): Array<HostState?> {
            return arrayOfNulls(size)
        }

    }
}
