// TEMPORARY stand-in, only so that the subscription activity (SubscriptionActivity) compiles while
// the real LeaseReservationFragment stays on left-out.txt. Delete this file when it comes off: the
// build then reports the duplicate class.
package ae.velvolix.lease.reservation

import ae.velvolix.base.BaseFragment

/** Stand-in for the lease checkout screen. */
class LeaseReservationFragment : BaseFragment() {
    override fun getScreenName(): String = "LeaseReservationFragment"
    override fun onBackPressed(): Boolean = false
}
