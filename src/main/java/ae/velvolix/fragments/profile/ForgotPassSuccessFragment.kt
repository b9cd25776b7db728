package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.deeplinks.navigateToLogin
import ae.velvolix.fragments.payment.SuccessFragment
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import unnamed.Analytics

/**
 * Confirmation shown after a successful reset; its one button leads to the login screen.
 */
class ForgotPassSuccessFragment : SuccessFragment() {

    private fun openLogin(v: View) {
        navigateToLogin(activity as AppCompatActivity)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Button text and click handler are set only when binding is present.
        binding?.let {
            it.buttonText = getString(R.string.all_set_login)
            it.loginButton.setOnClickListener { v -> openLogin(v) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.logo.visibility = View.GONE
            it.title = getString(R.string.reset_pass)
            it.info = getString(R.string.reset_pass_info)
        }
        Analytics.logEvent("screen_reset_password_thank_you")
    }

    /**
     * Always false, so this screen never handles a back press itself.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override val screenName: String
        get() = "ForgotPassSuccessFragment"
}
