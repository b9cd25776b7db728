/*
 * The three reservation periods: daily, weekly and monthly.
 */
package ae.velvolix.lease.detail

enum class ReservationType {
    DAILY, WEEKLY, MONTHLY
}
