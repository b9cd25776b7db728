package unnamed

import ae.velvolix.datamodel.nimbus.CouponInfo

/**
 * Validates a coupon code that the user typed for a reservation (params hold the reservation and
 * "coupon_code"). The callback gets the answer's "NIM-n" code ("" when no answer came) and the
 * coupon the backend matched, on the main thread.
 */
class CouponApplyRequest(private val callback: (code: String?, coupon: CouponInfo?) -> Unit) {

    fun execute(params: Map<String, Any?>) {
        var coupon: CouponInfo? = null
        CouponRequestsApi.get().applyCoupon(params).enqueueLegacy(
            onBody = { body -> coupon = body.data },
            onResult = { code -> callback(code, coupon) }
        )
    }
}
