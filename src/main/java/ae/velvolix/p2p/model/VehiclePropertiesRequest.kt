/*
 * Holds a vehicle type plus optional make, model and year. It writes them to an Android Parcel as
 * four strings, and createFromParcel reads them back in the same order.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable

data class VehiclePropertiesRequest (val type: String, val make: String? = null, val model: String? = null, val year: String? = null): Parcelable {

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(type)
      parcel.writeString(make)
      parcel.writeString(model)
      parcel.writeString(year)
   }

   companion object CREATOR : Parcelable.Creator<VehiclePropertiesRequest> {
      override fun createFromParcel(parcel: Parcel): VehiclePropertiesRequest {
         // type is read with !! because the constructor needs a non-null String; make, model and
         // year may come back as null.
         return VehiclePropertiesRequest(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString())
      }

      override fun newArray(size: Int): Array<VehiclePropertiesRequest?> {
         return arrayOfNulls(size)
      }
   }
}
