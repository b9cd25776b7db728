package ae.velvolix.lease.datamodel

import androidx.annotation.StringRes
import java.time.Instant
import unnamed.DateUtils2

data class DatesRangeViewModel(
    val start: Instant,
    val end: Instant,
    @StringRes val startTitle: Int,
    @StringRes val endTitle: Int) {

    /**
     * These are computed once at construction and are not part of equals.
     */
    val startFormatted = DateUtils2.formatDate(start.toEpochMilli(), true)
    val endFormatted = DateUtils2.formatDate(end.toEpochMilli(), true)
}
