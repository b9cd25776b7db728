/*
 * Describes a blocked transaction as Gson reads it: a retry flag, reason texts, icons, a cool-down
 * value and a list of block reasons. It also moves this data between Android Parcels.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order. The
 * nullable flag and the nullable list are each preceded by a presence int.
 */
package com.jaltezo.sdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BlockedTransaction(

    @SerializedName(value = "canRetry", alternate = ["can_retry"])
    val canRetry : Boolean? = null,

    @SerializedName(value = "block_reason_code")
    internal val blockReasonCode: String? = null,

    @SerializedName(value = "block_reason_title")
    internal val blockReasonTitle: String? = null,

    @SerializedName(value = "blockReasonMessage", alternate = ["block_reason_message"])
    val blockReasonMessage: String? = null,

    @SerializedName(value = "block_reason_icon_light")
    internal val blockReasonIconLight: String? = null,

    @SerializedName(value = "block_reason_icon_dark")
    internal val blockReasonIconDark: String? = null,

    @SerializedName(value = "block_reason_confirmation_message")
    internal val blockReasonConfirmationMessage: String? = null,

    @SerializedName(value = "cool_down_until")
    internal val coolDownUntil: String? = null,

    @SerializedName(value = "allBlockReasons", alternate = ["all_block_reasons"])
    val allBlockReasons: ArrayList<BlockReason>? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.let {
            // Two ints encode the nullable Boolean: 0 means null; otherwise a second int gives the
            // value, so a true canRetry is written as 1, 1.
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.let {
            // The list is read as a presence int, then a size, then each BlockReason in its own
            // layout; a size of 0 yields an empty list rather than null.
            if (it.readInt() == 0) null else {
                val list = arrayListOf<BlockReason>()
                val size = it.readInt()
                repeat(size) { _ -> list.add(BlockReason.createFromParcel(it)) }
                list
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Mirrors the constructor's first read; the smart cast lets canRetry be used as a Boolean
        // in the else branch.
        if (canRetry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canRetry) 1 else 0)
        }
        // Seven strings follow in declaration order, matching the seven readString calls in the
        // constructor.
        parcel.writeString(blockReasonCode)
        parcel.writeString(blockReasonTitle)
        parcel.writeString(blockReasonMessage)
        parcel.writeString(blockReasonIconLight)
        parcel.writeString(blockReasonIconDark)
        parcel.writeString(blockReasonConfirmationMessage)
        parcel.writeString(coolDownUntil)
        if (allBlockReasons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many BlockReason
            // records follow.
            parcel.writeInt(allBlockReasons.size)
            allBlockReasons.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlockedTransaction> {
        override fun createFromParcel(parcel: Parcel) = BlockedTransaction(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BlockedTransaction>(size)
    }
}
