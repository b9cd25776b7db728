/*
 * Wraps an optional HostState under the JSON key data, extends BaseModel, and can be parcelled.
 * Like HostState, it writes 0 for a missing value or 1 followed by the nested HostState, and the
 * creator branches on that flag.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class HostStateResponse(@SerializedName("data") var data:HostState?=null) : BaseModel(),Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            if(data==null)
               this.writeInt(0)
            else {
                this.writeInt(1)
                // data is a var, so the safe call is needed here because no smart cast applies
                // after the null check.
                data?.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
     @JvmField   val CREATOR: Parcelable.Creator<HostStateResponse> = HostStateResponseCreator()
    }

    class HostStateResponseCreator : Parcelable.Creator<HostStateResponse> {
        override fun createFromParcel(parcel: Parcel): HostStateResponse {
            return with(parcel){
                HostStateResponse(if (readInt()==0) null else HostState.CREATOR.createFromParcel(this))
            }

        }

        override fun newArray(size: Int): Array<HostStateResponse?> {
            return arrayOfNulls(size)
        }

    }
}
