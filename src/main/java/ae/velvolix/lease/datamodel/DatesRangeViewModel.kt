/*
 * Pairs start and end instants with string resource titles, formatting both instants once when the
 * object is built.
 */
package ae.velvolix.lease.datamodel

import androidx.annotation.StringRes
import java.time.Instant
import unnamed.AppUtils

data class DatesRangeViewModel(
    val start: Instant,
    val end: Instant,
    @StringRes val startTitle: Int,
    @StringRes val endTitle: Int) {

    val startFormatted = AppUtils.formatDate(start.toEpochMilli(), true)
    val endFormatted = AppUtils.formatDate(end.toEpochMilli(), true)
}
