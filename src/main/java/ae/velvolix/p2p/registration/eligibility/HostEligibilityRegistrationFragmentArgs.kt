/*
 * Converts the fragment's single navigation argument, a nullable carousel card, to and from a
 * Bundle under the key "card". toBundle and fromBundle work as a pair: fromBundle requires the
 * same key that toBundle writes.
 */
package ae.velvolix.p2p.registration.eligibility

import ae.velvolix.lease.gateway.CarouselItem
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs

data class HostEligibilityRegistrationFragmentArgs(
    val card: CarouselItem?,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The storage method is chosen at runtime by checking which interface CarouselItem
        // implements, and Parcelable is checked first. If the class implements neither interface,
        // both directions throw UnsupportedOperationException. A null card is still written under
        // the key, so fromBundle accepts it and yields a null card.
        when {
            Parcelable::class.java.isAssignableFrom(CarouselItem::class.java) -> result.putParcelable(
                "card",
                this.card as Parcelable?
            )

            Serializable::class.java.isAssignableFrom(CarouselItem::class.java) -> result.putSerializable(
                "card",
                this.card as Serializable?
            )

            else -> throw UnsupportedOperationException(
                CarouselItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HostEligibilityRegistrationFragmentArgs {
            // The class loader is set before reading so the Bundle can rebuild the app's own card
            // class when it unparcels.
            bundle.classLoader = HostEligibilityRegistrationFragmentArgs::class.java.classLoader
            val __card: CarouselItem?
            if (bundle.containsKey("card")) {
                if (Parcelable::class.java.isAssignableFrom(CarouselItem::class.java) || Serializable::class.java.isAssignableFrom(
                        CarouselItem::class.java
                    )
                ) {
                    __card = bundle.get("card") as CarouselItem?
                } else {
                    throw UnsupportedOperationException(
                        CarouselItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // Only a missing key fails here. A key that holds null is accepted.
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            return HostEligibilityRegistrationFragmentArgs(
                card = __card,
            )
        }
    }
}
