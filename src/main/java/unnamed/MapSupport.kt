package unnamed

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import org.norvevik.g.maps.model.LatLng

/** A vehicle identification number, used as the key of the map's markers. */
data class Vin(val value: String) {
    override fun toString(): String = value
}

/**
 * One stored parking area (the "ekar_geofence" setting): its [region] code and its outline as
 * [longitude, latitude] points.
 */
data class GeofenceArea(
    @SerializedName("region") val region: String? = null,
    @SerializedName("coordinates") val coordinates: List<List<Double>> = emptyList(),
)

/** Turn-by-turn directions in a maps app, from a start location to a destination. */
object MapsNavigation {
    fun getDirectionsIntent(from: Location?, latitude: Double, longitude: Double): Intent? {
        val origin = from?.let { "&origin=${it.latitude},${it.longitude}" } ?: ""
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.google.com/maps/dir/?api=1$origin&destination=$latitude,$longitude&travelmode=driving"),
        )
    }
}

/** Builds argument bundles from key/value pairs. */
object Bundles {
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}

/** Hands a result from a drawer screen to the screen below it (fragment result API). */
object DrawerMessage {
    fun passToUpper(fragment: Fragment, key: String, bundle: Bundle) = fragment.setFragmentResult(key, bundle)
}

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/** A location at the given point, from the named provider. */
fun toLocation(latLng: LatLng, provider: String): Location = Location(provider).apply {
    latitude = latLng.latitude
    longitude = latLng.longitude
}

/** Small view helpers: the keyboard and list scrolling. */
object ViewUtils {
    @JvmStatic
    fun hideKeyboard(view: android.view.View?, clearFocus: Boolean) {
        if (view == null) return
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        if (clearFocus) view.clearFocus()
    }

    @JvmStatic
    fun requestFocusAndShowKeyboard(view: android.view.View?, selectAll: Boolean) {
        if (view == null) return
        view.requestFocus()
        if (selectAll && view is android.widget.EditText) view.selectAll()
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    /** True when the list is not showing its first item, so a new list should scroll back. */
    @JvmStatic
    fun needsScrollReset(recyclerView: RecyclerView): Boolean {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        return lm.findFirstVisibleItemPosition() > 0
    }
}

/** The start or end time of a reservation as the trip panels show it. */
object ReservationTimeFormatter {
    fun format(isStart: Boolean, reservation: ae.velvolix.datamodel.nimbus.CurrentReservation?, withDate: Boolean): String {
        if (reservation == null) return ""
        val text = (if (isStart) reservation.formattedStartDate else reservation.formattedEndDate) ?: return ""
        // "yyyy-MM-dd HH:mm" style values: without the date only the time part stays.
        return if (withDate) text else text.substringAfter(' ', text)
    }
}
