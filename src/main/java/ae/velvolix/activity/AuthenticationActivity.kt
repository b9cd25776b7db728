/*
 * Activity that only reacts to AuthenticationVM. Each LiveData observed in onCreate maps to one
 * outcome: progress, a toast, an error dialog, a UAE Pass token request, or a move to home, email
 * OTP, phone OTP or the car share vertical followed by finish. The view model receives this
 * activity's intent through Koin parameters, so the launching intent shapes its state. Intents
 * that arrive later go to DeepLinkHandler when their scheme matches the app's.
 */
package ae.velvolix.activity

import ae.velvolix.R
import ae.velvolix.fragments.validation.VerticalType
import ae.velvolix.utils.genericToast
import ae.velvolix.utils.makeLinkClickable
import ae.velvolix.utils.showUnavailableMessage
import ae.velvolix.utils.toggleProgress
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.AlertMessageItemBinding
import unnamed.DeepLinkHandler
import ae.velvolix.deeplinks.DeepLinkRoutesKt.launchCustomTab
import unnamed.VerticalNavigator

class AuthenticationActivity : BaseActivity() {

  /**
   * Injected lazily. parametersOf(intent) captures the intent at first access, which happens in
   * onCreate when the observers are attached.
   */
  private val viewModel: AuthenticationVM by inject {
    parametersOf(intent)
  }

  private val navigator: VerticalNavigator by inject()

  /**
   * Both callbacks required by BaseActivity do nothing on this screen.
   */
  override fun onLocationReceived(location: Location) { }

  override fun onMessageReceived(vertical: String) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel.isLoading.observe(this, Observer { toggleProgress(it) })
    viewModel.errorEvent.observe(this, Observer { genericToast(it) })
    // Each navigation trigger starts another screen and then finishes this activity.
    viewModel.fusionAuthTrigger.observe(this, Observer { openHome() })
    viewModel.emailTrigger.observe(this, Observer { openEmailOtp() })
    viewModel.phoneTrigger.observe(this, Observer { openOtp() })
    viewModel.errorMessage.observe(this, Observer { showErrorOrExit(it) })
    // The view model is handed this activity when it requests the UAE Pass token.
    viewModel.uaePassTrigger.observe(this, Observer {
      viewModel.requestUaePassToken(this)
    })

    viewModel.uaePassSharingResult.observe(this, Observer {
      navigator.openVertical(VerticalType.CAR_SHARE.value)
      finish()
    })
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Only intents delivered to an already running instance are checked here. The launching intent
    // goes to the view model instead.
    handleDeepLink(intent)
  }

  private fun handleDeepLink(intent: Intent?) {
    val deepLink = intent?.data
    // A null data URI or a URI with a different scheme is ignored.
    if (deepLink != null && getString(R.string.app_scheme) == deepLink.scheme) {
      DeepLinkHandler.handle(intent?.dataString)
    }
  }

  private fun openHome() {
    HomeActivity.start(this)
    finish()
  }

  private fun openEmailOtp() {
    EmailOtpActivity.launch(this)
    finish()
  }

  private fun openOtp() {
    OtpActivity.launch(this)
    finish()
  }

  private fun showErrorOrExit(errorMessage: String?) {
    // A non-null message shows the dialog, while null finishes the activity.
    errorMessage?.let { showErrorDialog(errorMessage) } ?: finish()
  }

  private fun showErrorDialog(errorMessage: String) {
    val binding = AlertMessageItemBinding.inflate(layoutInflater)

    val dialog: AlertDialog = MaterialAlertDialogBuilder(this).create()
    // makeLinkClickable receives the accountName text and a callback that leads to onLinkClicked.
    val spanned = SpannableString(errorMessage).makeLinkClickable(viewModel.accountName.toString()) {
      onLinkClicked()
    }

    binding.messageView.text = spanned
    binding.messageView.movementMethod = LinkMovementMethod.getInstance()

    dialog.setTitle(getString(R.string.app_name))
    dialog.setView(binding.root)
    // Back presses and outside taps cannot cancel the dialog, so the OK button, which finishes the
    // activity, is the way out.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.okay)) { _, _ ->
      finish()
    }
    // Any dismissal resets the view model's error through updateError(null).
    dialog.setOnDismissListener {
      viewModel.updateError(null)
    }
    dialog.show()
  }

  private fun onLinkClicked() {
    // If launching the custom tab throws, the unavailable message is shown instead.
    try {
      launchCustomTab(this)
    } catch (ex: Exception) {
      showUnavailableMessage()
    }
  }
}
