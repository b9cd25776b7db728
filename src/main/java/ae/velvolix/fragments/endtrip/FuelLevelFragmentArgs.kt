/*
 * Carries the one required navigation argument, a FuelDetailData, to and from a Bundle under the
 * key "data". toBundle stores it as Parcelable or Serializable depending on which interface the
 * class implements. fromBundle reads it back and throws when the key is missing, the value is
 * null, or the class implements neither interface.
 */
package ae.velvolix.fragments.endtrip

import ae.velvolix.datamodel.nimbus.FuelDetailData
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class FuelLevelFragmentArgs(
    val data: FuelDetailData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, and Parcelable wins when both
        // interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(FuelDetailData::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FuelDetailData::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(FuelDetailData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FuelLevelFragmentArgs {
            // The class loader is set so the Bundle can unmarshal the app's own FuelDetailData
            // class.
            bundle.classLoader = FuelLevelFragmentArgs::class.java.classLoader
            val __data : FuelDetailData?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(FuelDetailData::class.java) ||
                    Serializable::class.java.isAssignableFrom(FuelDetailData::class.java)) {
                    // bundle.get returns the value in whichever form toBundle stored it, so one
                    // nullable cast covers both branches.
                    __data = bundle.get("data") as FuelDetailData?
                } else {
                    throw UnsupportedOperationException(FuelDetailData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return FuelLevelFragmentArgs(__data)
        }
    }
}
