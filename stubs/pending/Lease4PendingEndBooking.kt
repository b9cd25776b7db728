// TEMPORARY stand-in, see stubs/pending/Lease2PendingReservation.kt: only so that the order screen
// (OrderInfoFragment) compiles while the real EndBookingSlotFragment, which needs the delivery and
// pickup screens of the lease checkout, stays on left-out.txt. Delete when it comes off.
package ae.velvolix.lease.boarding.offboarding

import ae.velvolix.base.BaseFragment

/** Stand-in for the return-slot screen. */
class EndBookingSlotFragment : BaseFragment() {
    override fun getScreenName(): String = "EndBookingSlotFragment"
    override fun onBackPressed(): Boolean = false
}
