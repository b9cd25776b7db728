package unnamed

import ae.velvolix.datamodel.nimbus.CouponInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The coupon endpoints of the reservation screens' legacy requests (CouponListRequest,
 * CouponApplyRequest). Both take the reservation that the coupon is for (vehicle or tariff, dates,
 * the user's location), the login and the country code, and answer with the usual envelope.
 */
interface CouponRequestsApi {

    /** The coupons that can be applied to this reservation. */
    @POST("promo/coupons")
    fun listCoupons(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<DataResponse<List<CouponInfo>?>>

    /** Checks a code the user typed (params "coupon_code") against this reservation; data is the coupon. */
    @POST("promo/coupons/apply")
    fun applyCoupon(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<DataResponse<CouponInfo?>>

    companion object {
        fun get(): CouponRequestsApi = ServiceLocator.getRetrofit().create(CouponRequestsApi::class.java)
    }
}
