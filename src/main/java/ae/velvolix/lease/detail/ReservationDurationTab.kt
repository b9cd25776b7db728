/*
 * A titled tab for one reservation type, with a mutable selection flag.
 */
package ae.velvolix.lease.detail

data class ReservationDurationTab(
    val title: String,
    val type: ReservationType,
    var isSelected: Boolean
)
