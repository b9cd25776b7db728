package unnamed

import ae.velvolix.datamodel.nimbus.ProductDetail
import android.content.Context
import com.google.gson.JsonParser

/**
 * What the map screen knows about vehicle categories beyond the fleet list: the products
 * (pricing tiers) offered per category, and the marker icons per marker type. Both are filled
 * when the vehicle data and the icons are loaded, and read when a vehicle is selected.
 */
object FleetDataHelper {
    private val productsByCategory = mutableMapOf<String, List<ProductDetail>>()
    private val markerIcons = mutableMapOf<String, Any?>()

    /** Stores the products offered for a category (replacing earlier ones). */
    fun setProductDetails(categoryCode: String, products: List<ProductDetail>) {
        productsByCategory[categoryCode] = products
    }

    /**
     * The products of the category, or null when none are known: those stored for it, else one
     * per rate (hour, day, week, month) of its price tier in the cached vehicle data.
     */
    fun getProductDetails(categoryCode: String?): List<ProductDetail>? =
        categoryCode?.let { productsByCategory[it] ?: tierProducts(it) }?.toList()

    /** Rate key of the price tier, time unit and type code of its product. */
    private val rates = listOf(
        Triple("hour", "h", "hourly_limited"), Triple("day", "d", "daily_limited"),
        Triple("week", "w", "weekly_limited"), Triple("month", "m", "long_term_limited"),
    )

    private fun tierProducts(categoryCode: String): List<ProductDetail>? {
        if (SharedPrefs.getBooleanOrFalse("ekar_has_vehicle_data") != true) return null
        val tier = try {
            JsonParser.parseString(SharedPrefs.getString("ekar_vehicle_data")).asJsonObject
                .getAsJsonArray("pricing_tiers")?.map { it.asJsonObject }
                ?.firstOrNull { it.get("code")?.asString == categoryCode }
        } catch (e: Exception) {
            null
        } ?: return null
        fun cost(key: String) = tier.get(key)?.takeIf { it.isJsonPrimitive }?.asFloat
        return rates.mapNotNull { (rate, unit, type) ->
            val actual = cost("cost_per_$rate") ?: return@mapNotNull null
            ProductDetail().apply {
                code = tier.get("code").asString
                productCode = "${code}_$unit"
                typeCode = type
                displayName = "Per $rate"
                title = ""
                currency = tier.get("currency")?.asString
                timeUnit = unit
                template = "default"
                actualCost = actual
                insuranceCost = cost("insurance_cost_per_$rate")
                deliveryCost = cost("delivery_cost")
            }
        }.takeIf { it.isNotEmpty() }
    }

    /**
     * The products to show for one vehicle: the category's products, with the vehicle's own
     * offer first when the details name one that the category lacks.
     */
    fun mergeProductDetails(vehicleDetails: Any?, productDetails: List<ProductDetail>): List<ProductDetail> {
        val own = (vehicleDetails as? ProductDetail) ?: return productDetails
        return if (productDetails.any { it.productCode == own.productCode }) productDetails else listOf(own) + productDetails
    }

    /** Registers the marker icon drawn for a marker type (e.g. "current_reservation"). */
    fun putMarkerIcon(markerType: String, icon: Any?) {
        markerIcons[markerType] = icon
    }

    fun getMarkerIcons(): Map<String, Any?> = markerIcons
}

/** Whether the device is online right now. */
class NetworkCheckUseCase(private val context: Context) {
    fun isNetworkAvailable(): Boolean = FormatHelper.isNetworkAvailable(context)
}
