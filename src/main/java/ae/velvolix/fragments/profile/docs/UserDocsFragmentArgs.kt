/*
 * Moves the UserDocsUiModel profile between navigation destinations as a Bundle entry under the
 * "profile" key. toBundle writes it and fromBundle reads it back into a new args object. Both
 * check the model class at runtime, preferring Parcelable over Serializable, and throw
 * UnsupportedOperationException if it is neither.
 */
package ae.velvolix.fragments.profile.docs

import ae.velvolix.datamodel.nimbus.UserDocsUiModel
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class UserDocsFragmentArgs(
    val profile: UserDocsUiModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A class implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserDocsUiModel::class.java)) {
            result.putParcelable("profile", this.profile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserDocsUiModel::class.java)) {
            result.putSerializable("profile", this.profile as Serializable)
        } else {
            throw UnsupportedOperationException(UserDocsUiModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserDocsFragmentArgs {
            // Sets the class loader so the stored profile can be rebuilt with this app's classes.
            bundle.setClassLoader(UserDocsFragmentArgs::class.java.classLoader)
            val __profile : UserDocsUiModel?
            if (bundle.containsKey("profile")) {
                if (Parcelable::class.java.isAssignableFrom(UserDocsUiModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserDocsUiModel::class.java)) {
                    // get returns the value whichever way it was stored, so a single nullable cast
                    // covers both kinds.
                    __profile = bundle.get("profile") as UserDocsUiModel?
                } else {
                    throw UnsupportedOperationException(UserDocsUiModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null value and a missing key both throw IllegalArgumentException, so a
                // returned args object always has a non-null profile.
                if (__profile == null) {
                    throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
            }
            return UserDocsFragmentArgs(__profile)
        }
    }
}
