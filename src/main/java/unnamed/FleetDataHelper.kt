package unnamed

import ae.velvolix.datamodel.nimbus.ProductDetail
import android.content.Context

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

    /** The products of the category, or null when none are known. */
    fun getProductDetails(categoryCode: String?): List<ProductDetail>? =
        categoryCode?.let { productsByCategory[it] }?.toList()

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
