/*
 * Carries the one required navigation argument, data, to and from a Bundle under the key "data".
 * Both directions choose the storage form by checking AlertData's class against Parcelable and
 * Serializable. A type that is neither throws UnsupportedOperationException. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null, so a built instance never holds a
 * null value.
 */
package ae.velvolix.fragments.uaepass

import ae.velvolix.datamodel.ProfileValidationResponse
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ContinueUaePassFragmentArgs(
    val data: ProfileValidationResponse.AlertData
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ProfileValidationResponse.AlertData::class.java)) {
            bundle.putParcelable("data", this.data)
        } else if (Serializable::class.java.isAssignableFrom(ProfileValidationResponse.AlertData::class.java)) {
            bundle.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(ProfileValidationResponse.AlertData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContinueUaePassFragmentArgs {
            // Uses the app's class loader so custom parcelled classes in the bundle can be
            // unmarshalled.
            bundle.classLoader = ContinueUaePassFragmentArgs::class.java.classLoader
            val __data : ProfileValidationResponse.AlertData?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(ProfileValidationResponse.AlertData::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProfileValidationResponse.AlertData::class.java)) {
                    // The cast is to a nullable type, so a stored null passes the cast and is
                    // rejected by the check below.
                    __data = bundle.get("data") as ProfileValidationResponse.AlertData?
                } else {
                    throw UnsupportedOperationException(ProfileValidationResponse.AlertData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return ContinueUaePassFragmentArgs(__data)
        }
    }
}
