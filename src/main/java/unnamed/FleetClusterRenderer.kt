package unnamed

import ae.velvolix.R
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

/**
 * Draws each carshare vehicle as a marker with its price tag (rendered from a base_marker view),
 * and groups of vehicles as the library's cluster circles. setSelected fills a marker view for the
 * selected look (white text on the brand colour) or the normal one; the caller renders that view
 * into the marker's icon.
 */
class FleetClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<FleetClusterItem>,
    private val prefsRepo: SessionCache
) : DefaultClusterRenderer<FleetClusterItem>(context, map, clusterManager) {

    private val markerBinding: BaseMarkerBinding by lazy {
        BaseMarkerBinding.inflate(LayoutInflater.from(context))
    }
    private val iconGenerator: IconGenerator by lazy {
        IconGenerator(context).apply {
            setContentView(markerBinding.root)
            setBackground(null)
        }
    }

    override fun onBeforeClusterItemRendered(item: FleetClusterItem, markerOptions: MarkerOptions) {
        setSelected(item, markerBinding, false)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            .title(item.title)
            .snippet(item.snippet)
    }

    fun setSelected(item: FleetClusterItem, binding: BaseMarkerBinding, selected: Boolean) {
        val price = item.fleet.price
        binding.priceText.text = if (price != null) {
            val currency = item.fleet.currency ?: prefsRepo.getString("key_content_currency")
            "${FleetListAdapter.formatPrice(price.amount)} $currency"
        } else item.title
        val accent = ContextCompat.getColor(context, R.color.ekar_blue)
        if (selected) {
            binding.markerContainer.background?.mutate()?.setTint(accent)
            binding.priceText.setTextColor(Color.WHITE)
        } else {
            binding.markerContainer.background?.mutate()?.setTintList(null)
            binding.priceText.setTextColor(accent)
        }
        binding.executePendingBindings()
    }
}
