/*
 * Carries the two required navigation arguments for the end-booking slot screen, a vehicle and a
 * reservation, and converts them to and from an Android Bundle under the keys "vehicle" and
 * "reservation". toBundle stores each value as Parcelable or Serializable, choosing by a runtime
 * check of its declared class. fromBundle reads the values back using the same check and rejects
 * missing or null entries with IllegalArgumentException. Both directions must use the same key
 * strings, so renaming a key on one side alone breaks reading.
 */
package ae.velvolix.lease.boarding.offboarding

import ae.velvolix.lease.datamodel.CategoryVehicle
import ae.velvolix.lease.datamodel.LeasingState
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs

data class EndBookingSlotFragmentArgs(
    val vehicle: CategoryVehicle,
    val reservation: LeasingState.LeaseReservation,
) : NavArgs {

    fun toBundle(): Bundle {
        val output = Bundle()
        // The check looks at the declared class, not the instance, so the same branch is taken on
        // every call. Parcelable is tested first, so a class that implements both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CategoryVehicle::class.java)) {
            output.putParcelable("vehicle", vehicle)
        } else if (Serializable::class.java.isAssignableFrom(CategoryVehicle::class.java)) {
            output.putSerializable("vehicle", vehicle as Serializable)
        } else {
            // Throwing here means a partly filled Bundle is never returned from this method.
            throw UnsupportedOperationException(
                "${CategoryVehicle::class.java.name} " +
                    "must implement Parcelable or Serializable or must " +
                    "be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(LeasingState.LeaseReservation::class.java)) {
            output.putParcelable("reservation", reservation)
        } else if (Serializable::class.java.isAssignableFrom(LeasingState.LeaseReservation::
            class.java)
        ) {
            output.putSerializable("reservation", reservation as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${LeasingState.LeaseReservation::class.java.name} " +
                    "must implement Parcelable or Serializable or must " +
                    "be an Enum."
            )
        }
        return output
    }

    companion object {

        @JvmStatic
        public fun fromBundle(bundle: Bundle): EndBookingSlotFragmentArgs {
            // Setting the class loader before any read lets the Bundle resolve this app's
            // Parcelable or Serializable classes when it unparcels them.
            bundle.classLoader = EndBookingSlotFragmentArgs::class.java.classLoader
            val vehicle : CategoryVehicle?
            if (bundle.containsKey("vehicle")) {
                if (Parcelable::class.java.isAssignableFrom(CategoryVehicle::class.java) ||
                    Serializable::class.java.isAssignableFrom(CategoryVehicle::class.java)
                ) {
                    // bundle.get returns an untyped value, so a different type stored under the
                    // key fails this cast with ClassCastException. A stored null passes the cast
                    // and is rejected just below.
                    vehicle = bundle.get("vehicle") as CategoryVehicle?
                    if (vehicle == null) {
                        throw IllegalArgumentException(
                            "Argument \"vehicle\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        "${CategoryVehicle::class.java.name} " +
                            "must implement Parcelable or Serializable or must " +
                            "be an Enum."
                    )
                }
            } else {
                // A missing key and a present null are separate failures, both reported as
                // IllegalArgumentException with different messages.
                throw IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue")
            }
            val reservation : LeasingState.LeaseReservation?
            if (bundle.containsKey("reservation")) {
                if (Parcelable::class.java.isAssignableFrom(LeasingState.LeaseReservation::
                    class.java) || Serializable::class.java.isAssignableFrom(LeasingState
                        .LeaseReservation::class.java)
                ) {
                    reservation = bundle.get("reservation") as LeasingState.LeaseReservation?
                    if (reservation == null) {
                        throw IllegalArgumentException(
                            "Argument \"reservation\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        "${LeasingState.LeaseReservation::class.java.name} " +
                            "must implement Parcelable or Serializable or must " +
                            "be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"reservation\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here, because every null or missing path
            // above has already thrown.
            return EndBookingSlotFragmentArgs(vehicle, reservation)
        }
    }
}
