/*
 * Builds the body for registering a vehicle, with a Gson name for each JSON key, and copies it
 * through an Android Parcel. writeToParcel writes seven strings, an optional document map, three
 * more strings and an optional DeliveryInfo. createFromParcel must read that same sequence, so
 * adding, removing or reordering a field means changing both methods together. Each optional part
 * is preceded by an int flag of 0 or 1.
 */
package ae.velvolix.p2p.model

import ae.velvolix.lease.datamodel.DeliveryInfo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VehicleRegistrationRequest(
      @SerializedName("country_code")
      var countryCode: String = "",
      @SerializedName("login")
      var login: String = "",
      @SerializedName("namespace")
      var namespace: String = "",
      @SerializedName("vin")
      var vinNumber: String = "",
      @SerializedName("plate_number")
      var plateNumber: String = "",
      @SerializedName("sequence_number")
      var sequenceNumber: String = "",
      @SerializedName("vehicle_type_code")
      var vehicleTypeCode: String = "",
      @SerializedName("vehicle_documents")
      val vehicleDocuments: HashMap<String, String>? = hashMapOf(),
      @SerializedName("next_service_date")
      var nextServiceDate: String = "",
      @SerializedName("date_of_birth_hijri")
      var dateOfBirthHijri: String = "",
      @SerializedName("odometer_reading")
      var odometer: String = "",
      @SerializedName("pickup")
      var pickupInfo: DeliveryInfo? = null
) : Parcelable {

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(countryCode)
      parcel.writeString(login)
      parcel.writeString(namespace)
      parcel.writeString(vinNumber)
      parcel.writeString(plateNumber)
      parcel.writeString(sequenceNumber)
      parcel.writeString(vehicleTypeCode)
      // presence flag, then entry count and key/value pairs
      if (vehicleDocuments == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         // The count tells the reader how many pairs follow: a map of two documents puts 1, 2,
         // then four strings into the parcel.
         parcel.writeInt(vehicleDocuments.size)
         vehicleDocuments.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
         }
      }
      parcel.writeString(nextServiceDate)
      parcel.writeString(dateOfBirthHijri)
      parcel.writeString(odometer)
      // Uses the same 0/1 flag scheme as the document map, so DeliveryInfo's own fields follow
      // only a 1.
      if (pickupInfo == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         pickupInfo!!.writeToParcel(parcel, flags)
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<VehicleRegistrationRequest> {
      override fun createFromParcel(parcel: Parcel): VehicleRegistrationRequest {
         // Each string is read with !! because writeToParcel writes only non-null properties; a
         // null here would throw a NullPointerException.
         return VehicleRegistrationRequest(
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readInt().let {
                  if (it == 0) null
                  else {
                     val size = parcel.readInt()
                     // The map is presized from the written count and filled by reading that many
                     // key/value pairs. A count of 0 gives an empty map.
                     HashMap<String, String>(size).apply {
                        for (index in 0 until size) {
                           val key = parcel.readString()!!
                           val value = parcel.readString()!!
                           put(key, value)
                        }
                     }
                  }
               },
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readInt().let {
                  if (it == 0) null
                  else DeliveryInfo.CREATOR.createFromParcel(parcel)
               }
         )
      }

      override fun newArray(size: Int): Array<VehicleRegistrationRequest?> {
         return arrayOfNulls(size)
      }
   }
}
