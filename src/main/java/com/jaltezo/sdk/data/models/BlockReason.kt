/*
 * Wraps one optional block reason code, which Gson reads under either a camelCase or a snake_case
 * key, and passes it across Android Parcels as a single string.
 */
package com.jaltezo.sdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BlockReason(
    @SerializedName(value = "blockReasonCode", alternate = ["block_reason_code"])
    val blockReasonCode: String?
) : Parcelable {
    /**
     * Reads exactly the one string that writeToParcel writes, so the two must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blockReasonCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlockReason> {
        override fun createFromParcel(parcel: Parcel): BlockReason {
            return BlockReason(parcel)
        }

        override fun newArray(size: Int): Array<BlockReason?> {
            return arrayOfNulls(size)
        }
    }
}
