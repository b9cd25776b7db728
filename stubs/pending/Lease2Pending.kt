// TEMPORARY stand-ins, only so that the subscription activity and the lease browse screens compile
// while the real OrderInfoFragment, LeaseReservationFragment and SubscriptionSwitchActivity (worked
// on in another branch, still on left-out.txt here) are out of the build. Delete this file when
// those three come off left-out.txt: the build then reports the duplicate classes.
@file:JvmName("Lease2Pending")

package ae.velvolix.lease.order

import ae.velvolix.base.BaseFragment

/** Stand-in for the order screen (see the file's top). */
class OrderInfoFragment : BaseFragment() {
    override fun getScreenName(): String = "OrderInfoFragment"
    override fun onBackPressed(): Boolean = false
}
