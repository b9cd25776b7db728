package unnamed

import ae.velvolix.R
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.norvevik.g.maps.ExtensionMap
import org.norvevik.g.maps.model.Marker

/**
 * Info window of the map's address markers: the marker title in the address label
 * (item_marker_info_window) instead of the default window frame. A marker without a title keeps
 * the default window.
 */
open class BaseInfoWindowAdapter(private val inflater: LayoutInflater) : ExtensionMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? {
        val title = marker.title ?: return null
        val view = inflater.inflate(R.layout.item_marker_info_window, null, false)
        view.findViewById<TextView>(R.id.tv_address)?.text = title
        return view
    }

    override fun getInfoContents(marker: Marker): View? = null
}
