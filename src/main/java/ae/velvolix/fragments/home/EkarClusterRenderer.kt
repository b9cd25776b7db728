/*
 * Renders map clusters of fleet items as bitmap icons built from inflated layouts: a group becomes
 * a bubble showing its item count, and a single vehicle becomes a price pin with an optional
 * coloured tag. Each IconGenerator owns one reused view binding. Every icon request writes values
 * into that binding and then snapshots it with makeIcon, so those two steps must stay back to
 * back. bindMarker is public, so it can also colour another marker binding as selected or
 * unselected.
 */
package ae.velvolix.fragments.home

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.VehicleTag
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import unnamed.LayoutMapClusterBinding
import unnamed.LayoutMapMarkerBinding
import unnamed.FleetClusterItem
import unnamed.SessionCache
import unnamed.formatPrice
import androidx.core.content.ContextCompat

class EkarClusterRenderer(
        val context: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<FleetClusterItem>,
        prefRepo: SessionCache,
) : DefaultClusterRenderer<FleetClusterItem>(context, map, clusterManager) {

    /**
     * Selected and unselected colours swap roles: when selected, the first fills the price
     * background and the second colours the text; when unselected, the reverse.
     */
    private val selectedBgColor by lazy { ContextCompat.getColor(this.context, R.color.white) }
    private val unSelectedBgColor by lazy { ContextCompat.getColor(this.context, R.color.ekar_blue) }

    private val unitUnselectedColor by lazy {
        ContextCompat.getColor(this.context, R.color.unit_unselected_text_color)
    }

    private val clusterIconGenerator = IconGenerator(context)
    private val markerIconGenerator = IconGenerator(context)

    /**
     * Each binding is inflated once and overwritten on every call, so per-item state lives only in
     * the resulting bitmaps.
     */
    private val clusterBinding by lazy { LayoutMapClusterBinding.inflate(LayoutInflater.from(context)) }
    private val markerBinding by lazy { LayoutMapMarkerBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Read from the session cache on first use and kept for this renderer's lifetime; when it is
     * null, no tag can match and tags stay hidden.
     */
    private val vehicleTags: List<VehicleTag>? by lazy { prefRepo.leasingConfig.vehicleTags }

    init {
        clusterIconGenerator.setContentView(clusterBinding.root)
        // Clearing the background drops IconGenerator's default bubble frame, so only the inflated
        // layout appears in the bitmap.
        clusterIconGenerator.setBackground(null)
        markerIconGenerator.setContentView(markerBinding.root)
        markerIconGenerator.setBackground(null)
    }

    /**
     * A cluster of 7 items, for example, writes "7" into the shared view before it is rasterised.
     */
    private fun createClusterIcon(size: Int): BitmapDescriptor {
        clusterBinding.tvClusterSize.text = size.toString()
        return BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon())
    }

    override fun getDescriptorForCluster(cluster: Cluster<FleetClusterItem>): BitmapDescriptor {
        return createClusterIcon(cluster.size)
    }

    private fun createMarkerIcon(item: FleetClusterItem): BitmapDescriptor {
        bindMarker(item, markerBinding)
        return BitmapDescriptorFactory.fromBitmap(markerIconGenerator.makeIcon())
    }

    override fun onBeforeClusterItemRendered(item: FleetClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(createMarkerIcon(item))
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

    /**
     * Background and pointer take the fill colour, and price and unit text take the contrasting
     * colours. With isSelected false, which map icons use, the unit gets its own unselected
     * colour.
     */
    fun bindMarker(item: FleetClusterItem, binder: LayoutMapMarkerBinding, isSelected: Boolean = false) {
        (binder.layoutPrice.background.mutate() as GradientDrawable).setColor(
                if (isSelected) selectedBgColor else unSelectedBgColor
        )
        binder.ivPointer.imageTintList =
                ColorStateList.valueOf(if (isSelected) selectedBgColor else unSelectedBgColor)
        binder.tvPrice.setTextColor(if (isSelected) unSelectedBgColor else selectedBgColor)
        binder.tvUnit.setTextColor(if (isSelected) unSelectedBgColor else unitUnselectedColor)
        binder.tvPrice.text =
                context.getString(
                        R.string.value,
                        item.fleet.currency,
                        formatPrice(item.fleet.price.amount),
                )
        binder.tvUnit.text = "per ${item.fleet.price.unitName}"
        // The tag is shown only when a configured vehicle tag matches it; its colours come from that configuration.
        item.fleet.tag?.let { tag ->
            vehicleTags?.firstOrNull { it.type == tag.type }?.let { vehicleTag ->
                binder.tvTag.visibility = if (!tag.value.isNullOrBlank()) View.VISIBLE else View.GONE
                binder.tvTag.text = tag.value
                // Configured colour strings go through Color.parseColor, which throws on a string
                // it cannot parse.
                binder.tvTag.setTextColor(Color.parseColor(vehicleTag.textColor))
                // Mutating keeps the gradient change on this view's drawable instead of shared
                // drawable state.
                val drawable = binder.layoutTag.background.mutate() as GradientDrawable
                drawable.setColors(
                        intArrayOf(Color.parseColor(vehicleTag.startColor), Color.parseColor(vehicleTag.endColor))
                )
            } ?: run {
                // Hiding is explicit in every miss case because the binding is reused, so a tag
                // from a previously rendered item would otherwise stay visible.
                binder.tvTag.visibility = View.GONE
            }
        } ?: run {
            binder.tvTag.visibility = View.GONE
        }
    }

    /**
     * A cluster with one item is drawn as its own price marker, and two or more get the count
     * bubble.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<FleetClusterItem>): Boolean {
        return cluster.size >= 2
    }
}
