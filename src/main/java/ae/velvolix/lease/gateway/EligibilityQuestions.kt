package ae.velvolix.lease.gateway

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * title is declared non-null, and link may be absent.
 */
@Parcelize
data class EligibilityQuestions(
    val title :String,
    val link : String?
):Parcelable
