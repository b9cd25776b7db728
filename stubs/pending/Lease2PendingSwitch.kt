// TEMPORARY stand-in, see stubs/pending/Lease2Pending.kt: delete when SubscriptionSwitchActivity
// comes off left-out.txt.
package ae.velvolix.activity

import ae.velvolix.base.BaseFragment

/** Stand-in for the switch activity: only its type is read (BaseSubscriptionActivity). */
class SubscriptionSwitchActivity : BaseSubscriptionActivity() {
    override fun createFragment(): BaseFragment = throw UnsupportedOperationException("stand-in")
}
