/*
 * Carries an NFC read's face photo and extracted fields between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must keep one matching field order.
 */
package com.jaltezo.sdk.data.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class NFCResult(val facePhoto: Bitmap?, val extractedFields: HashMap<String, FieldValue>?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(facePhoto, flags)

        // The layout is a 0/1 null flag, then the entry count, then each key followed by its
        // value. createFromParcel reads in exactly this order, so both must change together.
        if (extractedFields == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(extractedFields.size)
            extractedFields.forEach { (key, value) ->
                out.writeString(key)
                value.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NFCResult> {
        override fun createFromParcel(parcel: Parcel): NFCResult {
            val facePhoto = parcel.readParcelable<Bitmap>(NFCResult::class.java.classLoader)

            val extractedFields: HashMap<String, FieldValue>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val fields = HashMap<String, FieldValue>(size)
                for (i in 0 until size) {
                    // A null key in the parcel makes !! throw. Each value is read by FieldValue's
                    // creator, matching value.writeToParcel above.
                    fields[parcel.readString()!!] = FieldValue.CREATOR.createFromParcel(parcel)
                }
                fields
            }

            return NFCResult(facePhoto, extractedFields)
        }

        override fun newArray(size: Int): Array<NFCResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NFCResult> = Creator()
    }
}
