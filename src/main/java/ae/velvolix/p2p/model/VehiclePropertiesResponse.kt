/*
 * Wraps an optional VehicleProperties read from a JSON "data" field. It parcels that object behind
 * an int presence flag, so a missing value survives the round trip as null.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import unnamed.BaseModel

data class VehiclePropertiesResponse(

      @SerializedName("data")
      val vehicleProperties: VehicleProperties? = null
): BaseModel(), Parcelable {

   override fun writeToParcel(parcel: Parcel, flags: Int) {
         // presence flag, then the nested parcelable
         if (vehicleProperties == null) {
            parcel.writeInt(0)
         } else {
            parcel.writeInt(1)
            vehicleProperties.writeToParcel(parcel, flags)
         }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<VehiclePropertiesResponse> {
      override fun createFromParcel(parcel: Parcel): VehiclePropertiesResponse {
         return VehiclePropertiesResponse(
            parcel.readInt().let {
               // A 0 flag means nothing else was written for this field. Any other value passes
               // the parcel straight to VehicleProperties.CREATOR, which must read exactly what
               // the nested writeToParcel wrote.
               if (it == 0)
                  null
               else VehicleProperties.CREATOR.createFromParcel(parcel)
            })
      }

      override fun newArray(size: Int): Array<VehiclePropertiesResponse?> {
         return arrayOfNulls(size)
      }
   }
}
