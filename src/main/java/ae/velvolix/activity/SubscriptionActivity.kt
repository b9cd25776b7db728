/*
 * Subscription screen whose createFragment returns a LeaseReservationFragment; all other behaviour
 * comes from BaseSubscriptionActivity.
 */
package ae.velvolix.activity

import ae.velvolix.base.BaseFragment
import ae.velvolix.lease.reservation.LeaseReservationFragment

class SubscriptionActivity : BaseSubscriptionActivity() {
    override fun createFragment(): BaseFragment {
        return LeaseReservationFragment()
    }
}
