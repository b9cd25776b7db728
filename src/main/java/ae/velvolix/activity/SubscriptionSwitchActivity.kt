/*
 * Switching screen whose createFragment returns a SwitchAddressFragment, and being this type also
 * makes the base open the collection list.
 */
package ae.velvolix.activity

import ae.velvolix.base.BaseFragment
import ae.velvolix.lease.switching.SwitchAddressFragment

class SubscriptionSwitchActivity : BaseSubscriptionActivity() {
    override fun createFragment(): BaseFragment {
        return SwitchAddressFragment()
    }
}
