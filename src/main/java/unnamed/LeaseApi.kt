package unnamed

import ae.velvolix.lease.datamodel.EndRequest
import ae.velvolix.lease.datamodel.LeasingStateApiResponse
import ae.velvolix.lease.datamodel.OrderRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The leasing order calls: placing a subscription order and booking the end-of-lease pickup. Both
 * answer with the customer's new leasing state.
 */
object LeaseApi {

    @JvmSuppressWildcards
    interface Service {

        @POST("leasing/order")
        fun makeOrder(@Body request: OrderRequest): Call<LeasingStateApiResponse>

        @POST("leasing/order/end_delivery")
        fun scheduleEndDelivery(@Body request: EndRequest): Call<LeasingStateApiResponse>
    }

    /** Built on first use from the app's shared Retrofit client. */
    @JvmStatic
    val service: Service by lazy { ServiceLocator.getRetrofit().create(Service::class.java) }
}
