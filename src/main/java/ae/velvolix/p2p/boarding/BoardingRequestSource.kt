package ae.velvolix.p2p.boarding

import ae.velvolix.p2p.model.HostOffBoardRequest
import ae.velvolix.p2p.model.HostVehicleGeofenceResponse
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import unnamed.UaePassApi

/**
 * Where the geofence screen (VehicleBoardingInfoFragment) gets its geofence from: a host handing
 * the vehicle over brings an off-board request (argument "OFFBOARD_REQUEST"), a guest brings the
 * vehicle's VIN (argument "vin").
 */
sealed class BoardingRequestSource(protected val api: UaePassApi) {

    /** The call that fetches the geofence of this source. */
    protected abstract fun call(): Call<HostVehicleGeofenceResponse>

    /** A ready-to-run load of the geofence. */
    fun load(): Load = Load(call())

    /** The host's off-board [request]; the geofence is the hosting's. */
    class LoadedRequest(api: UaePassApi, val request: HostOffBoardRequest) : BoardingRequestSource(api) {
        override fun call(): Call<HostVehicleGeofenceResponse> = api.getHostingGeofence(request.vehicleHostingId)
    }

    /** A guest's booking of the vehicle with this [vin]. */
    class VehicleRequest(api: UaePassApi, val vin: String) : BoardingRequestSource(api) {
        override fun call(): Call<HostVehicleGeofenceResponse> = api.getVehicleGeofence(vin)
    }

    /**
     * One geofence request. [execute] runs it off the main thread and gives the body; it throws
     * when the answer is not 2xx or the body carries a failure code, with the server's message.
     */
    class Load(private val call: Call<HostVehicleGeofenceResponse>) {
        suspend fun execute(): HostVehicleGeofenceResponse = withContext(Dispatchers.IO) {
            val response = call.execute()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                throw IllegalStateException(response.message())
            }
            if (!body.isSuccess) {
                throw IllegalStateException(body.message)
            }
            body
        }
    }

    companion object {
        /** Picks the source from the screen's arguments; throws when neither argument is there. */
        fun create(api: UaePassApi, state: SavedStateHandle): BoardingRequestSource {
            val request = state.get<HostOffBoardRequest>("OFFBOARD_REQUEST")
            if (request != null) return LoadedRequest(api, request)
            val vin = state.get<String>("vin") ?: error("vin is null")
            return VehicleRequest(api, vin)
        }
    }
}
