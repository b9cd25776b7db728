/*
 * Wraps one nullable string so Gson can read it from JSON and Android can pass it between
 * components as a Parcelable.
 */
package com.jaltezo.sdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FieldValue(
    @SerializedName("value") val value: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldValue> = object : Parcelable.Creator<FieldValue> {
            override fun createFromParcel(parcel: Parcel): FieldValue {
                // Reads back the single string that writeToParcel wrote, null included; any new
                // field must be written and read in the same order.
                return FieldValue(parcel.readString())
            }

            override fun newArray(size: Int): Array<FieldValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
