/*
 * Holds one promotion's six text fields and makes it Parcelable so it can be passed in an Intent
 * or Bundle. writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package ae.velvolix.lease.gateway

import android.os.Parcel
import android.os.Parcelable

data class FeaturePromotion(val make: String, val model: String,
                             val price: String, val unit: String,
                             val icon: String, val link: String) : Parcelable {
   /**
    * The reads must match the write order in writeToParcel exactly, or fields are silently
    * swapped, since all six are strings.
    */
   constructor(source: Parcel) : this(
   source.readString()!!,
   source.readString()!!,
   source.readString()!!,
   source.readString()!!,
   source.readString()!!,
   source.readString()!!
   )

   override fun describeContents() = 0

   override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
      writeString(make)
      writeString(model)
      writeString(price)
      writeString(unit)
      writeString(icon)
      writeString(link)
   }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<FeaturePromotion> = object : Parcelable.Creator<FeaturePromotion> {
         override fun createFromParcel(source: Parcel): FeaturePromotion = FeaturePromotion(source)
         override fun newArray(size: Int): Array<FeaturePromotion?> = arrayOfNulls(size)
      }
    }
}
