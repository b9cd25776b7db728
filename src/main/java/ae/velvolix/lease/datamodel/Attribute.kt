package ae.velvolix.lease.datamodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Attribute(
    val name: String, val value: @RawValue Any
): Parcelable {

    companion object
}
