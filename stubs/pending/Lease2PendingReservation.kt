// TEMPORARY stand-in, see stubs/pending/Lease2Pending.kt: delete when LeaseReservationFragment
// comes off left-out.txt.
package ae.velvolix.lease.reservation

import ae.velvolix.base.BaseFragment

/** Stand-in for the lease checkout screen. */
class LeaseReservationFragment : BaseFragment() {
    override fun getScreenName(): String = "LeaseReservationFragment"
    override fun onBackPressed(): Boolean = false
}
