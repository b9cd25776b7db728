/*
 * Wraps an optional P2PAuthorizationState under the JSON key data. writeToParcel writes the int 1
 * followed by the state, or only 0 when data is null. The creator reads that int first to decide
 * whether a state follows.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class P2PAuthorizationStateResponse(
    @SerializedName("data")
    var data: P2PAuthorizationState? = null
) : BaseModel(), Parcelable {

    class P2PAuthorizationStateResponseCreator : Parcelable.Creator<P2PAuthorizationStateResponse> {
        override fun createFromParcel(parcel: Parcel) =
            P2PAuthorizationStateResponse(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    P2PAuthorizationState.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<P2PAuthorizationStateResponse>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<P2PAuthorizationStateResponse> = P2PAuthorizationStateResponseCreator()
    }
}
