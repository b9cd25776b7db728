/*
 * Navigation arguments that carry one required CategoryVehicle under the bundle key "vehicle".
 * toBundle writes the value, and fromBundle reads it back with the same key. At run time both
 * methods check whether CategoryVehicle is Parcelable or Serializable, and they throw
 * UnsupportedOperationException if it is neither.
 */
package ae.velvolix.lease.detail

import ae.velvolix.lease.datamodel.CategoryVehicle

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class VehicleSpecsFragmentArgs(
    val vehicle: CategoryVehicle
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CategoryVehicle::class.java)) {
            result.putParcelable("vehicle", this.vehicle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CategoryVehicle::class.java)) {
            result.putSerializable("vehicle", this.vehicle as Serializable)
        } else {
            throw UnsupportedOperationException(
                CategoryVehicle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleSpecsFragmentArgs {
            // Setting the app's class loader lets the Bundle create CategoryVehicle when it
            // unparcels the value.
            bundle.classLoader = VehicleSpecsFragmentArgs::class.java.classLoader
            val __vehicle : CategoryVehicle?
            if (bundle.containsKey("vehicle")) {
                if (Parcelable::class.java.isAssignableFrom(CategoryVehicle::class.java) ||
                    Serializable::class.java.isAssignableFrom(CategoryVehicle::class.java)) {
                    // The nullable cast lets a stored null through to the explicit check below,
                    // while a value of any other type throws ClassCastException.
                    __vehicle = bundle.get("vehicle") as CategoryVehicle?
                    if (__vehicle == null) {
                        throw IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CategoryVehicle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default, so a missing key is always an error.
                throw IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue")
            }
            return VehicleSpecsFragmentArgs(__vehicle)
        }
    }
}
