/*
 * Gson-mapped record of one vehicle in a category. Five constructor values identify it, while
 * pricing, products, images, tags and details are body properties assigned during JSON
 * deserialization. Nested types model the pricing payload, and Verticals groups the monthly and
 * short-term offers. Only the five constructor values travel through a Parcel.
 */
package ae.velvolix.lease.datamodel

import ae.velvolix.datamodel.nimbus.Product
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryVehicle(
	@SerializedName("code") val code: String,
	@SerializedName("make") val make: String,
	@SerializedName("model") val model: String,
	@SerializedName("body_type") val bodyType: String,
	@SerializedName("status") val status: String): Parcelable{

	@SerializedName("make_image_url" ) var makeImageUrl: String? = null
	@SerializedName("namespace") var namespace: String = ""
	@SerializedName("currency") var currency: String = ""
	@SerializedName("pricing_tier") var priceTier: PricingDetail? = null
	@SerializedName("products") var products: Array<Product>? = null
	@SerializedName("tenant_code") var tenantCode: String = ""
	@SerializedName("default_leasing_duration") var defaultLeasingDuration: List<TimeDuration>? = null
	@SerializedName("images") val images = emptyList<String>()
	@SerializedName("tags") val tags = emptyList<String>()
	@SerializedName("included") val included = emptyList<String>()
	@SerializedName("details") var details: HashMap<String, Any>? = null

	@SerializedName("pricing_tier_code") private var pricingTierCode: String = ""

	@SerializedName("image_url") private var imageUrl: String = ""
	@SerializedName("price") var unitPrice: UnitPrice? = null

	@SerializedName("pricing") var verticals: Verticals? = null

	/**
	 * imageUrl is private with no getter declared here, so outside code can only replace it
	 * through this setter.
	 */
	fun setImageUrl(imageUrl: String) {
		this.imageUrl = imageUrl
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes the five constructor values in declaration order; CategoryVehicleCreator reads them
	 * back in that same order, so the two must change together. Body properties such as pricing
	 * and products are not written, so a vehicle rebuilt from a Parcel holds their initial values.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.run {
			writeString(code)
			writeString(make)
			writeString(model)
			writeString(bodyType)
			writeString(status)
		}
	}

	class CategoryVehicleCreator : Parcelable.Creator<CategoryVehicle> {
		override fun createFromParcel(parcel: Parcel): CategoryVehicle {
			// Each readString() is forced non-null with !!, so a Parcel lacking a value throws
			// NullPointerException rather than building a vehicle with null fields.
			return CategoryVehicle(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<CategoryVehicle?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<CategoryVehicle> = CategoryVehicleCreator()
	}

	data class MonthlyUnlimited(
		private val name: String,
		private val description: String,
		@SerializedName("product_code") private val productCode: String,
		@SerializedName("product_type_code") private val productTypeCode: String,
		@SerializedName("booking_fee") val bookingFee: Float?,
		@SerializedName("transfer_fee") val transferFee: Float?,
		@SerializedName("m") val monthlyPrice: Map<@Duration Int, Pricing?>)

	data class Pricing(val cost: Float, val savings: Float)

	/**
	 * Both maps are nullable, so callers must handle an absent km_capacity or usage object.
	 */
	data class PricingCost(@SerializedName("km_capacity") val kmCapacity: Map<@UsageDuration String, Int>?,
						   val usage: Map<String, Float>?)

	data class PricingDetail(val costs: PricingCost?)

	data class ShortTermLeasing(private val name: String,
								private val description: String,
								@SerializedName("product_code") private val productCode: String,
								@SerializedName("product_type_code") private val productTypeCode: String,
								@SerializedName("booking_fee") val bookingFee: Float?,
								@SerializedName("transfer_fee") private val transferFee: Float?,
								@SerializedName("d") val dailyPrice: List<Int>?,
								@SerializedName("w") val weeklyPrice:  List<Int>?)

	/**
	 * Either offer is null when the pricing object lacks that key.
	 */
	data class Verticals(
		@SerializedName("monthly_unlimited") val monthly: MonthlyUnlimited?,
		@SerializedName("short_term_leasing") val shortTerm: ShortTermLeasing?)
}
