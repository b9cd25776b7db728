/*
 * Holds the calendar screen's state for one hosted vehicle: the chosen listing type and a separate
 * date remembered for each listing type. The vehicle and the Action come from the
 * SavedStateHandle, and construction fails if either is missing. selectListingType and selectDate
 * replace the whole ViewState in the LiveData. getDateRange turns the current type's configured
 * day offsets into dates counted from today. buildOffBoardRequest needs a date for the current
 * type, so a date must be selected before it is called.
 */
package ae.velvolix.p2p.calendar

import ae.velvolix.base.BaseViewModel
import ae.velvolix.localization.LocalizationManager
import ae.velvolix.p2p.model.HostOffBoardRequest
import ae.velvolix.p2p.model.HostVehicle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import java.time.LocalDate
import java.time.Period
import unnamed.LoadingLiveData
import unnamed.PrefRepository
import unnamed.UaePassApi
import unnamed.UserProvider
import unnamed.pop

class P2PCalendarVM(
    savedStateHandle: SavedStateHandle,
    prefsRepo: PrefRepository,
    private val userProvider: UserProvider,
    private val api: UaePassApi,
    private val localeUtils: LocalizationManager
) : BaseViewModel() {
    companion object {
        /**
         * Offsets today's date by the given count; for example 3 gives the date three days from
         * now, and a negative count gives a past date.
         */
        private fun dateInDays(days: Int): LocalDate {
            return LocalDate.now().plus(Period.ofDays(days))
        }
    }

    enum class Action : Parcelable {
        LIST,
        EXTEND;

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Written as the constant's name and restored with valueOf, so renaming a constant breaks
         * parcels written earlier, and a null string fails at the !! with an exception.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Action> {
            override fun createFromParcel(source: Parcel): Action {
                return Action.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ViewState(
        val type: ListingType,
        val dates: Map<ListingType, LocalDate>
    ) {
        enum class ListingType {
            STATION_BASED,
            FREE_FLOATING
        }

        /**
         * Computed once per instance from dates and type; copy builds a new instance, so it stays
         * in step with the map, and it is null until a date is chosen for the current type.
         */
        val selectedDate = dates[type]

        fun hasSelectedDate() = selectedDate != null
    }


    val vehicle: HostVehicle =
        savedStateHandle.get<HostVehicle>("model_item") ?: error("vehicle is null!")

    val action: Action =
        savedStateHandle.get<Action>("vscAction") ?: error("action is null!")


    private val stateLiveData: LoadingLiveData<ViewState> =
        LoadingLiveData(
            ViewState(
                ViewState.ListingType.STATION_BASED,
                emptyMap()
            )
        )

    val state: LiveData<ViewState>
        get() = stateLiveData


    private val isFreeFloating: Boolean
        get() = state.pop().type == ViewState.ListingType.FREE_FLOATING


    private val selectedDate: LocalDate?
        get() = stateLiveData.pop()?.let { it.dates[it.type] }


    /**
     * Read once when the view model is built, so config changes made later are not seen by
     * getDateRange.
     */
    private val leasingConfig = prefsRepo.config.p2pConfig

    fun getDateRange(): Pair<LocalDate, LocalDate> {
        return when (stateLiveData.pop().type) {
            ViewState.ListingType.STATION_BASED -> {
                dateInDays(leasingConfig.stationBasedMinDays) to dateInDays(leasingConfig.stationBasedMaxDays)
            }
            ViewState.ListingType.FREE_FLOATING -> {
                dateInDays(leasingConfig.freeFloatingMinDays) to dateInDays(leasingConfig.freeFloatingMaxDays)
            }
        }
    }

    fun buildOffBoardRequest(): HostOffBoardRequest {
        val namespace = vehicle.namespace ?: error("namespace is null")
        val hostId = vehicle.vehicleHostingId
        val vin = vehicle.vin ?: error("vin is null")
        // Throws IllegalStateException when no date is stored for the current listing type, for
        // example right after switching to a type that was never given one.
        val date = selectedDate ?: error("date is null")
        val isFreeFloating = isFreeFloating
        return HostOffBoardRequest(namespace, hostId, vin, date.toString(), isFreeFloating)
    }

    private fun withSelectedDate(state: ViewState, date: LocalDate): ViewState {
        // Map plus replaces only the current type's entry: with date A stored for STATION_BASED,
        // choosing date B on FREE_FLOATING keeps A, and switching back shows A again.
        val newDates = state.dates + (state.type to date)
        return state.copy(dates = newDates)
    }

    private fun withListingType(state: ViewState, tab: ViewState.ListingType): ViewState {
        return state.copy(type = tab)
    }

    fun selectDate(date: LocalDate) {
        stateLiveData.value = withSelectedDate(stateLiveData.pop(), date)
    }

    fun selectListingType(tab: ViewState.ListingType) {
        stateLiveData.value = withListingType(stateLiveData.pop(), tab)
    }
}
