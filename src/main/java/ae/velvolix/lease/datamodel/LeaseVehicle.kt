/*
 * Describes a leasable vehicle model filled by Gson: five identifying strings in the constructor
 * plus body properties for price bounds, total, unit price, currency, colors, images and tags.
 * Only the five constructor strings are written to a parcel. A copy rebuilt through CREATOR
 * therefore has its body properties back at their defaults (0f, null, empty string or empty list).
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, copy and toString use only the five constructor
 * properties. Two vehicles with the same code and names but different prices therefore compare
 * equal.
 */
data class LeaseVehicle(
  @SerializedName("code")
  val code: String = "",
  @SerializedName("make")
  val make: String = "",
  @SerializedName("model")
  val model: String = "",
  @SerializedName("body_type")
  val bodyType: String = "",
  @SerializedName("make_image_url")
  val makeImageUrl: String = ""
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!
  )

  @SerializedName("max_monthly_price")
  private var maxMonthlyPrice: Float = 0f
  @SerializedName("min_daily_price")
  private var minDailyPrice: Float? = null
  @SerializedName("min_monthly_daily_price")
  var minMonthlyDailyPrice: Float? = null
  @SerializedName("min_monthly_price")
  private var minMonthlyPrice: Float = 0f
  @SerializedName("min_weekly_daily_price")
  var minWeeklyDailyPrice: Float? = null
  @SerializedName("total")
  var total: Int = 0
  @SerializedName("price")
  var unitPrice: UnitPrice? = null
  @SerializedName("currency")
  val currency: String = ""

  @SerializedName("colors")
  val colors: List<String> = emptyList()

  @SerializedName("images")
  val images: List<String> = emptyList()

  @SerializedName("tags")
  val tags: List<String> = emptyList()


  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
    parcel.writeString(make)
    parcel.writeString(model)
    parcel.writeString(bodyType)
    parcel.writeString(makeImageUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LeaseVehicle> {
    override fun createFromParcel(parcel: Parcel): LeaseVehicle {
      return LeaseVehicle(parcel)
    }

    override fun newArray(size: Int): Array<LeaseVehicle?> {
      return arrayOfNulls(size)
    }
  }

}
