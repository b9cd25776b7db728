package ae.velvolix.activity

/**
 * What the map screen's host offers besides fragment navigation: the trip sheet of the active
 * reservation, the reserve sheet where booking dates are chosen, and a refresh of the reservation
 * state. MainActivity implements it; the map fragment and the trip screens call it.
 */
interface TripSheetHost {

    /** Hides the trip sheet. */
    fun collapseTripSheet()

    /** Opens the trip sheet fully. */
    fun expandBottomSheet()

    /** Collapses the reserve sheet and clears its dates. */
    fun resetReservationSheet()

    fun isReservationSheetExpanded(): Boolean

    /**
     * Opens the reserve sheet for a duration: [timeUnit] is a quick unit ("h", "d", "w", "m",
     * "full", ...) or empty for the explicit [startEpoch]/[endEpoch]; [maxExtensionEpoch] caps the
     * end.
     */
    fun onDurationChanged(
        isKSAVehicle: Boolean,
        timeUnit: String,
        startEpoch: Long?,
        endEpoch: Long?,
        maxExtensionEpoch: Long?,
    )

    /** Reloads the reservation state from the backend, with a loader when [showLoader]. */
    fun fetchReservationStatus(showLoader: Boolean)

    /** Puts the trip sheet in the state the current screen needs; the host adds nothing more. */
    fun updateSheetForFragment() {}

    /** The header was reset (for example after a trip screen closed); the host adds nothing more. */
    fun onHeaderReset(resetHeader: Boolean) {}
}
