/*
 * Loads the geofence for a vehicle boarding request as soon as the view model is created, exposes
 * it as LiveData, turns it into map polygons and validates the request against the server. All
 * state comes from the SavedStateHandle: the onboarding flag and the request source built by
 * BoardingRequestSource.create. Validation posts validatedEvent after a successful call, or posts
 * invalidEvent at once when there is no loaded request.
 */
package ae.velvolix.p2p.boarding

import ae.velvolix.base.BaseViewModel
import ae.velvolix.p2p.model.GeofenceProperties
import ae.velvolix.p2p.model.HostOffBoardRequest
import ae.velvolix.utils.SingleLiveEvent

import android.graphics.Color

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.norvevik.g.maps.model.LatLng
import org.norvevik.g.maps.model.PolygonOptions

import unnamed.LoadingLiveData
import unnamed.UaePassApi

class VehicleBoardingInfoViewModel(
    state: SavedStateHandle,
    private val api: UaePassApi
) : BaseViewModel() {

    /**
     * A missing key counts as not onboarding.
     */
    private val isOnboarding = state.get<Boolean>("reservations/onboarding") ?: false

    private val boardingRequest = BoardingRequestSource.create(api, state)

    /**
     * Computed once at construction, which holds because boardingRequest is a val that never
     * changes.
     */
    private val hasHostRequest = boardingRequest is BoardingRequestSource.LoadedRequest

    private val geofence = LoadingLiveData<GeofenceProperties>()

    private val validatedEvent = SingleLiveEvent<Unit?>()

    private val invalidEvent = SingleLiveEvent<Unit?>()

    init {
        // Loading starts here so observers of getGeofence get data without calling fetchGeofence;
        // calling it again reloads and replaces the value.
        fetchGeofence()
    }

    fun fetchGeofence(): Job = launch {
        withProgress {
            geofence.value = boardingRequest
                .load()
                .execute()
                .data
        }
    }

    fun getApi(): UaePassApi {
        return api
    }

    fun getGeofence(): LiveData<GeofenceProperties> {
        return geofence
    }

    fun getInvalidEvent(): SingleLiveEvent<Unit?> {
        return invalidEvent
    }

    fun getValidatedEvent(): SingleLiveEvent<Unit?> {
        return validatedEvent
    }

    fun getOffBoardRequest(): HostOffBoardRequest {
        // Throws IllegalStateException when the source is not a LoadedRequest, so callers should
        // check hasRequest first.
        return checkNotNull((boardingRequest as? BoardingRequestSource.LoadedRequest)?.request) { "request is null" }
    }

    fun buildPolygons(): List<PolygonOptions> {
        return mutableListOf<PolygonOptions>().also { list ->
            geofence.value?.geofences?.forEach { geofence ->
                val polygonOptions = PolygonOptions()
                geofence.coordinates?.forEach {
                    // Index 0 is taken as latitude and index 1 as longitude; an array shorter than
                    // two throws.
                    polygonOptions.add(LatLng(it[0], it[1]))
                }
                try {
                    // Stored colours lack the '#', so it is prepended, e.g. "FF0000" becomes
                    // "#FF0000"; if either parse fails, both colours get the fallback.
                    polygonOptions.fillColor(Color.parseColor("#${geofence.fillColor}"))
                    polygonOptions.strokeColor(Color.parseColor("#${geofence.strokeColor}"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Fall back to the default colours when the geofence colours cannot be parsed
                    polygonOptions.fillColor(Color.parseColor("#4000CAFF"))
                    polygonOptions.strokeColor(Color.parseColor("#00CAFF"))
                }
                // A geofence with no coordinates still adds an empty polygon.
                list.add(polygonOptions)
            }
        }
    }

    fun isOnboardingEnabled(): Boolean {
        return isOnboarding
    }

    fun hasRequest(): Boolean {
        return hasHostRequest
    }

    fun validateGeofence() {
        if (boardingRequest is BoardingRequestSource.LoadedRequest) {
            launch {
                withProgress {
                    // The hosting id is sent in its string form.
                    val requestId = boardingRequest.request.vehicleHostingId.toString()
                    getApi()
                        .fetchValidation(requestId)
                        .execute()
                    // Fires only when fetchValidation completes without throwing inside
                    // withProgress.
                    getValidatedEvent().call()
                }
            }
        } else {
            // With no loaded request there is nothing to validate, so invalid is signalled right
            // away without a network call.
            invalidEvent.call()
        }
    }
}
