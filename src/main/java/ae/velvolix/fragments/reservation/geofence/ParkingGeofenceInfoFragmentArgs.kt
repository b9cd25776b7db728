/*
 * Converts the parking geofence info screen's navigation arguments to and from a Bundle. toBundle
 * stores the required GeofenceRequest under "data" and the optional LatLng under "location". For
 * each one it uses Parcelable or Serializable, depending on which interface the class implements.
 * fromBundle reads the same keys back into a new instance. Both methods must agree on the key
 * strings and on the type checks.
 */
package ae.velvolix.fragments.reservation.geofence

import ae.velvolix.usecase.GeofenceRequest
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.norvevik.g.maps.model.LatLng

data class ParkingGeofenceInfoFragmentArgs(
    val data: GeofenceRequest,
    val location: LatLng? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not the instance, so every call takes the same branch;
        // Parcelable wins when a class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(GeofenceRequest::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GeofenceRequest::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(GeofenceRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike "data", nothing is thrown here when LatLng implements neither interface; the key
        // is then absent, and fromBundle turns that into null.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            // A null location is still written under the key, so fromBundle finds the key present
            // and reads null back.
            result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putSerializable("location", this.location as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingGeofenceInfoFragmentArgs {
            // Without this loader, unparcelling the app's own classes from the Bundle could fail.
            bundle.classLoader = ParkingGeofenceInfoFragmentArgs::class.java.classLoader
            val __data : GeofenceRequest?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(GeofenceRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(GeofenceRequest::class.java)) {
                    __data = bundle.get("data") as GeofenceRequest?
                } else {
                    throw UnsupportedOperationException(GeofenceRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // which fails at the else branch below.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val __location : LatLng?
            if (bundle.containsKey("location")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
                    Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    __location = bundle.get("location") as LatLng?
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null, the same default the constructor declares.
                __location = null
            }
            return ParkingGeofenceInfoFragmentArgs(__data, __location)
        }
    }
}
