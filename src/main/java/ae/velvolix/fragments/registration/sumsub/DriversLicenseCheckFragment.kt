/*
 * Asks whether the user holds a resident licence, then starts the matching verification. In SA
 * that means a Yakeen update screen or the docs screen; elsewhere it means an
 * identity-verification SDK session opened with a freshly generated token. The listener overrides
 * react to SDK outcomes: they show dialogs on failure and navigate to a success screen once the
 * state is approved or pending. The `sdk` field is set only after a token is obtained, and later
 * state callbacks use it to dismiss the session. Skipping posts a fragment result and goes back.
 */
package ae.velvolix.fragments.registration.sumsub

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.UserDocsUiModel
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.fragments.profile.docs.UserDocsFragment
import ae.velvolix.fragments.profile.docs.UserDocsFragmentArgs
import ae.velvolix.fragments.profile.yakeen.YakeenUpdateFragment
import ae.velvolix.localization.Country
import ae.velvolix.localization.LocalizationManager
import ae.velvolix.usecase.SumSubTokenHandler
import ae.velvolix.utils.Analytics
import ae.velvolix.utils.SumSubUtils
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.appboy.Appboy
import com.ixrevan.sns.core.SNSActionResult
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.SNSActionResultHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import java.util.Locale
import unnamed.AlertHelper
import unnamed.DebugFlags
import unnamed.Timber
import unnamed.DialogUtils
import unnamed.DriversLicenseCheckBinding
import unnamed.DriversLicenseCheckViewModel
import unnamed.LoadingDialogHelper
import unnamed.SdkEventListener
import unnamed.ToastUtils

class DriversLicenseCheckFragment : BaseBindingFragment<DriversLicenseCheckBinding>(),
  SdkEventListener {

  private val appboy by inject<Appboy>()
  private val localization by inject<LocalizationManager>()
  /**
   * The saved state is seeded from the fragment arguments, so this fragment must be created with
   * an arguments bundle or requireArguments throws.
   */
  val viewModel by stateViewModel<DriversLicenseCheckViewModel>(state = { requireArguments() })
  private val tokenHandler by inject<SumSubTokenHandler>()
  private val sumSubUtils by lazy { SumSubUtils(this) }
  /**
   * Stays null when token generation returns null, which makes the dismiss call in
   * onSdkStateChanged a no-op.
   */
  private var sdk: SNSMobileSDK.SDK? = null
  /**
   * Time of the last start tap that passed the debounce, on the elapsedRealtime clock, which is
   * unaffected by wall-clock changes.
   */
  private var lastClickTime = 0L

  override fun createBinding(inflater: LayoutInflater): DriversLicenseCheckBinding =
    DriversLicenseCheckBinding.inflate(inflater)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Analytics.track(appboy, "screen_dl_check")
    binding.startButton.setOnClickListener(::onStartClick)
    binding.titleText.text = viewModel.title
    binding.skipButton.setOnClickListener(::onSkipClick)
  }

  override fun onBackPressed() = false

  private fun onStartClick(v: View) {
    // Ignore repeated taps within two seconds
    if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
      return
    }
    // The timestamp is recorded before validation, so a tap with nothing selected still blocks the
    // next tap for two seconds.
    lastClickTime = SystemClock.elapsedRealtime()
    // RadioGroup reports -1 when no button is checked.
    if (binding.radioGroup.checkedRadioButtonId == -1) {
      ToastUtils.show(getString(R.string.err_select_yes_no))
      return
    }

    // Any checked button other than rb_yes is treated as tourist.
    val isResident = binding.radioGroup.checkedRadioButtonId == R.id.rb_yes

    Analytics.track(
        appboy, "cta_dl_check_start_process",
      "dl_type" to if (isResident) "resident" else "tourist",
      "country_code" to localization.currentCountry().toString()
    )

    when (localization.currentCountry()) {
      Country.SA -> {
        navigationController().replace(
          if (isResident) {
            YakeenUpdateFragment()
          } else {
            val profileDetail = viewModel.profile
            UserDocsFragment().apply {
              // Falls back to an empty docs model when the profile or its docsModel is null.
              arguments = UserDocsFragmentArgs(profileDetail?.docsModel ?: UserDocsUiModel()).toBundle()
            }
          }, true
        )
      }

      else -> {
        launchSumSubSdk(isResident)
      }
    }
  }

  /**
   * Runs in the fragment's lifecycleScope, so the token request is cancelled along with the
   * fragment lifecycle.
   */
  private fun launchSumSubSdk(isResident: Boolean) = lifecycleScope.launch {
    LoadingDialogHelper.show(activity)
    val token = tokenHandler.generateToken(
        viewModel.sumSubType(),
        if (isResident) viewModel.residentLevel() else viewModel.touristLevel()
    )

    // A null token skips building the SDK and shows a generic error alert instead.
    token?.also {
      val builder = SNSMobileSDK.Builder(requireActivity())
      builder.withAccessToken(it, tokenHandler)
      // The locale is built from the current language's string form.
      builder.withLocale(Locale(localization.currentLanguage().toString()))
      builder.withHandlers(onStateChanged = sumSubUtils.stateHandler())
      builder.withErrorHandler(sumSubUtils.errorHandler())
      builder.withCompleteHandler(sumSubUtils.completeHandler())
      builder.withActionResultHandler(actionResultHandler)
      builder.withDebug(DebugFlags.isDebug)
      sdk = builder.build()
      sdk?.launch()
    } ?: run {
      AlertHelper.showDefaultError(requireContext())
    }
    // Reached after either branch, so the loading dialog is hidden whether or not the SDK was
    // launched.
    LoadingDialogHelper.hide()
  }

  /**
   * Answers every SDK action with Cancel and ignores the action id, type, answer and continuation
   * flag.
   */
  class CancelActionResultHandler : SNSActionResultHandler {

    override fun onActionResult(
      actionId: String,
      actionType: String,
      answer: String?,
      allowContinuing: Boolean
    ): SNSActionResult {
      return SNSActionResult.Cancel
    }
  }

  private val actionResultHandler = CancelActionResultHandler()

  private fun onSkipClick(view: View) {
    Analytics.track(appboy, "cta_dl_check_skip")
    // Listeners must register under this class's simple name and read the CAN_PROCEED boolean from
    // the bundle.
    setFragmentResult(
        DriversLicenseCheckFragment::class.java.simpleName,
        bundleOf("CAN_PROCEED" to true)
    )
    navigationController().goBack()
  }

  override fun onSdkError(exception: SNSException) {
    DialogUtils.showDialog(requireContext(), exception.message)
  }

  override fun onSdkCompleted(result: SNSCompletionResult, state: SNSSDKState) {
    // Only abnormal termination reaches the user as a dialog; every other completion result is
    // just logged.
    when (result) {
      is SNSCompletionResult.AbnormalTermination -> {
        DialogUtils.showDialog(requireContext(), state.message)
      }

      else -> Timber.debug(state.message)
    }
  }

  override fun onSdkStateChanged(newState: SNSSDKState, preState: SNSSDKState) {
    when (newState) {
      is SNSSDKState.Failed -> {
        DialogUtils.showDialog(requireContext(), newState.message)
      }

      is SNSSDKState.Approved,
      SNSSDKState.Pending -> {
        sdk?.dismiss()
        lifecycleScope.launch {
          // Suspends until the lifecycle reaches RESUMED, so the navigation never runs while the
          // fragment is paused or stopped.
          lifecycle.withResumed {
            navigationController().navigateTo(SuccessFragment.newInstance(10))
          }
        }
      }

      else -> Timber.debug(newState.message)
    }
  }
}
