/*
 * Shows the confirmation after a successful password reset, reusing SuccessFragment's binding. The
 * view step hides the icon and sets the title and subtitle. The activity step sets the action text
 * and wires the button to launchCustomTab.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.deeplinks.DeepLinkRoutesKt.launchCustomTab
import ae.velvolix.fragments.payment.SuccessFragment
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import unnamed.Analytics

class ForgotPassSuccessFragment : SuccessFragment() {

    /**
     * The clicked view is unused; the host activity must be an AppCompatActivity, or the cast
     * throws.
     */
    private fun openLogin(v: View) {
        launchCustomTab(activity as AppCompatActivity)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.let {
            it.setActionText(getString(R.string.all_set_login))
            it.actionButton.setOnClickListener { v -> openLogin(v) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.iconView.visibility = View.GONE
            it.setTitle(getString(R.string.reset_pass))
            it.setSubtitle(getString(R.string.reset_pass_info))
        }
        Analytics.logEvent("screen_reset_password_thank_you")
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun getScreenName(): String = "ForgotPassSuccessFragment"
}
