/*
 * Records which of two actions, APPLY or DETAIL, a coupon request was made for.
 */
package ae.velvolix.fragments.reservation

enum class CouponActionType {
    APPLY,
    DETAIL
}
