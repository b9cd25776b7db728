package unnamed

import ae.velvolix.datamodel.nimbus.CouponInfo

/**
 * Loads the coupons available for a reservation. The callback gets the answer's "NIM-n" code ("" when
 * no answer came) and the coupons (null without an answer or data), on the main thread.
 */
class CouponListRequest(private val callback: (code: String?, coupons: List<CouponInfo>?) -> Unit) {

    fun execute(params: Map<String, Any?>) {
        var coupons: List<CouponInfo>? = null
        CouponRequestsApi.get().listCoupons(params).enqueueLegacy(
            onBody = { body -> coupons = body.data?.toMutableList() },
            onResult = { code -> callback(code, coupons) }
        )
    }
}
