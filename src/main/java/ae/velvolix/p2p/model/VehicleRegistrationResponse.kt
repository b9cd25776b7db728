/*
 * Wraps the HostVehicle returned under a JSON "data" key. It parcels this by delegating entirely
 * to HostVehicle, with no presence flag, so data is never null and createFromParcel reads nothing
 * of its own.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import unnamed.BaseModel

data class VehicleRegistrationResponse(
      @SerializedName("data")
      val data: HostVehicle) : BaseModel(), Parcelable {

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      data.writeToParcel(parcel, flags)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<VehicleRegistrationResponse> {
      override fun createFromParcel(parcel: Parcel): VehicleRegistrationResponse {
         return VehicleRegistrationResponse(HostVehicle.CREATOR.createFromParcel(parcel))
      }

      override fun newArray(size: Int): Array<VehicleRegistrationResponse?> {
         return arrayOfNulls(size)
      }
   }
}
