/*
 * Carries an optional CarouselItem argument for a navigation destination under the key "card".
 * toBundle stores the value even when it is null, and fromBundle returns whatever it finds, null
 * included. The key itself is still mandatory.
 */
package ae.velvolix.p2p.gateway

import ae.velvolix.lease.gateway.CarouselItem
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class P2PGatewayFragmentArgs(
  val card: CarouselItem?
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(CarouselItem::class.java)) {
      putParcelable("card", this@P2PGatewayFragmentArgs.card)
    } else if (Serializable::class.java.isAssignableFrom(CarouselItem::class.java)) {
      // The cast is to a nullable type, so a null card is stored as null instead of throwing.
      putSerializable("card", this@P2PGatewayFragmentArgs.card as Serializable?)
    } else {
      throw UnsupportedOperationException(CarouselItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
  }

  companion object {
    @JvmStatic
    fun fromBundle(`bundle`: Bundle): P2PGatewayFragmentArgs {
      bundle.classLoader = P2PGatewayFragmentArgs::class.java.classLoader
      // A nullable card does not make the key optional: the caller must still put "card", even if
      // its value is null.
      if (!bundle.containsKey("card")) {
        throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
      }
      // Both branches read the value the same way. The type check only decides whether to throw
      // for an unsupported class.
      val card = if (Parcelable::class.java.isAssignableFrom(CarouselItem::class.java)) {
        bundle.get("card") as CarouselItem?
      } else if (Serializable::class.java.isAssignableFrom(CarouselItem::class.java)) {
        bundle.get("card") as CarouselItem?
      } else {
        throw UnsupportedOperationException(CarouselItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return P2PGatewayFragmentArgs(card)
    }
  }
}
