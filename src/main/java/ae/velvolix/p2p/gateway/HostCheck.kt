/*
 * Holds a login and a country code. Gson uses "country_code" as the JSON name for countryCode, and
 * the object can be passed between Android components as a Parcelable. writeToParcel writes the
 * two strings in a fixed order, and HostCheckCreator must read them back in that same order.
 */
package ae.velvolix.p2p.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HostCheck(
  private val login: String,
  @SerializedName("country_code") private val countryCode: String
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(login)
    parcel.writeString(countryCode)
  }

  class HostCheckCreator: Parcelable.Creator<HostCheck> {
    override fun createFromParcel(parcel: Parcel): HostCheck {
      val login = parcel.readString()
      val countryCode = parcel.readString()
      // The !! throws if either string comes back null, for example on a parcel that was not
      // written by writeToParcel.
      return HostCheck(login!!, countryCode!!)
    }

    override fun newArray(size: Int): Array<HostCheck?> {
      return arrayOfNulls(size)
    }

  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<HostCheck> = HostCheckCreator()
  }

}
