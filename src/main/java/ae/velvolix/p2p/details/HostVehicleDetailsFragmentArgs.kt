/*
 * Carries the one required HostVehicle argument for a navigation destination, stored in a Bundle
 * under the key "vehicle". toBundle writes it and fromBundle reads it back, so both must use the
 * same key string. The storage format is chosen at runtime from the HostVehicle class: Parcelable
 * if it implements that, otherwise Serializable.
 */
package ae.velvolix.p2p.details

import ae.velvolix.p2p.model.HostVehicle
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class HostVehicleDetailsFragmentArgs(
  val vehicle: HostVehicle
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    // The check looks at the class, not the instance, so a type that implements both interfaces is
    // always stored as Parcelable. If it implements neither, the bundle is never built.
    if (Parcelable::class.java.isAssignableFrom(HostVehicle::class.java)) {
      putParcelable("vehicle", this@HostVehicleDetailsFragmentArgs.vehicle)
    } else if (Serializable::class.java.isAssignableFrom(HostVehicle::class.java)) {
      putSerializable("vehicle", this@HostVehicleDetailsFragmentArgs.vehicle as
          Serializable)
    } else {
      throw UnsupportedOperationException(HostVehicle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
  }

  companion object {
    @JvmStatic
    fun fromBundle(`bundle`: Bundle): HostVehicleDetailsFragmentArgs {
      // The class loader is set before get so that the bundle can unparcel HostVehicle with this
      // app's classes.
      bundle.classLoader = HostVehicleDetailsFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("vehicle")) {
        throw IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue")
      }
      val vehicle = if (Parcelable::class.java.isAssignableFrom(HostVehicle::class.java) ||
          Serializable::class.java.isAssignableFrom(HostVehicle::class.java)) {
        bundle.get("vehicle") as HostVehicle?
      } else {
        throw UnsupportedOperationException(HostVehicle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null is still rejected, because the constructor takes a
      // non-null vehicle.
      if (vehicle == null) {
        throw IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.")
      }
      return HostVehicleDetailsFragmentArgs(vehicle)
    }
  }
}
