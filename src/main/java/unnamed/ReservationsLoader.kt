package unnamed

import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.datamodel.nimbus.TripViewDataModel
import ae.velvolix.lease.datamodel.TripFilters
import ae.velvolix.lease.datamodel.TripHistoryRequest
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One page (of 20) of the signed-in customer's trips, as reservations, for the older trip list.
 * The callback gets the answer's code ("NIM-0" on success), the number of pages, and the trips of
 * every section in order; a failed call gives a null code, 0 and no trips.
 */
class ReservationsLoader(private val callback: (String?, Int, ArrayList<CurrentReservation>?) -> Unit) {

    fun load(page: Int) {
        val request = TripHistoryRequest(
            UserSession.getInstance().user?.customer?.login ?: "no",
            SharedPrefs.getString("countryCode"),
            page,
            20,
            TripFilters()
        )
        ApiClient.getApi().getTripHistory(request).enqueue(object : Callback<TripViewDataModel.TripResponse> {
            override fun onResponse(call: Call<TripViewDataModel.TripResponse>, response: Response<TripViewDataModel.TripResponse>) {
                val body = response.body()
                val data = body?.data
                // Each listed trip carries a reservation's fields under the same names.
                val gson = Gson()
                val trips = data?.trips.orEmpty().flatMap { it.items.orEmpty() }
                    .mapTo(ArrayList()) { gson.fromJson(gson.toJsonTree(it), CurrentReservation::class.java) }
                callback(body?.code, data?.totalPages ?: 0, if (data != null) trips else null)
            }

            override fun onFailure(call: Call<TripViewDataModel.TripResponse>, t: Throwable) {
                callback(null, 0, null)
            }
        })
    }
}
