/*
 * Carries a code and a TouristFeeData to the fee screen, converting them to and from a Bundle
 * under the keys "code" and "data". toBundle checks TouristFeeData's class at runtime to choose
 * Parcelable or Serializable storage. fromBundle reads the same keys back and throws when either
 * one is missing or null.
 */
package ae.velvolix.fragments.fee

import ae.velvolix.datamodel.ProfileValidationResponse.TouristFeeData

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class TouristFeeFragmentArgs(
    val code: String,

    val data: TouristFeeData
) : NavArgs {

    fun toBundle(): Bundle = Bundle().also {
        it.putString("code", this@TouristFeeFragmentArgs.code)
        // The check is made on the declared class, not on the instance, and Parcelable is chosen
        // when TouristFeeData implements both.
        if (Parcelable::class.java.isAssignableFrom(TouristFeeData::class.java)) {
            it.putParcelable("data", this@TouristFeeFragmentArgs.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TouristFeeData::class.java)) {
            it.putSerializable("data", this@TouristFeeFragmentArgs.data as Serializable)
        } else {
            throw UnsupportedOperationException(TouristFeeData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TouristFeeFragmentArgs {
            // This gives the bundle this class's loader, so the stored TouristFeeData can be
            // unmarshalled with the app's own classes.
            bundle.classLoader = TouristFeeFragmentArgs::class.java.classLoader
            var code: String? = null
            if (bundle.containsKey("code")) {
                code = bundle.getString("code")
                if (code == null) {
                    throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            var data: TouristFeeData?
            if (bundle.containsKey("data")) {
                // bundle.get returns whichever form toBundle stored, so the one cast covers both
                // the Parcelable and the Serializable case.
                if (Parcelable::class.java.isAssignableFrom(TouristFeeData::class.java) ||
                    Serializable::class.java.isAssignableFrom(TouristFeeData::class.java)
                ) {
                    @Suppress("UNCHECKED_CAST")
                    data = bundle.get("data") as TouristFeeData?
                } else {
                    throw UnsupportedOperationException(TouristFeeData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, because every other path has already thrown.
            return TouristFeeFragmentArgs(code, data)
        }
    }
}
