/*
 * Collects a national ID version from a text field, checks it is not blank and passes it to the
 * view model to save. Opening the screen and tapping submit are logged as analytics events. The
 * view model's loading, error and update streams are observed against the view lifecycle: loading
 * toggles an indicator, errors show a toast, and a finished update shows a confirmation and opens
 * the home screen.
 */
package ae.velvolix.fragments.profile.tamm

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.utils.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DimensionUtils
import unnamed.NationalIdVersionBinding

class NationalIdVersionFragment : BaseBindingFragment<NationalIdVersionBinding>() {

  private val appboy: Appboy by inject()
  val viewModel: NationalIdVersionVM by viewModel()

  override fun createBinding(inflater: LayoutInflater): NationalIdVersionBinding =
    NationalIdVersionBinding.inflate(inflater)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Analytics.logEvent(appboy, "screen_version_id")
    setupClickListener()
    observeData()
  }

  override fun getScreenName(): String = "NationalIdVersionFragment"

  override fun onBackPressed(): Boolean = false

  private fun setupClickListener() {
    binding.submitButton.setOnClickListener {
      onSubmitClicked()
    }
  }

  private fun observeData() {
    viewModel.isLoading.observe(viewLifecycleOwner) {
      DimensionUtils.showLoading(requireContext(), it)
    }
    // The context is taken once, when the observer is registered
    val context = requireContext()
    viewModel.errorEvent.observe(viewLifecycleOwner) {
      DimensionUtils.genericToast(context, it)
    }
    viewModel.updateEvent.observe(viewLifecycleOwner) {
      DimensionUtils.genericToast(requireActivity(), getString(R.string.details_updated))
      HomeActivity.start(requireActivity(), null)
    }
  }

  private fun onSubmitClicked() {
    Analytics.logEvent(appboy, "cta_version_id_submit")
    val input = getVersionInput()
    if (input != null) {
      // A blank entry stops here, and the field already shows its error.
      viewModel.updateNationIdVersion(versionNum = input)
    }
  }

  /**
   * Trims the field text, so " 12 " gives "12". Whitespace alone counts as empty, which marks the
   * field with an error and returns null.
   */
  fun getVersionInput(): String? {
    val input = binding.versionInput.text?.toString()?.trim().orEmpty()
    if (input.isEmpty()) {
      binding.versionInput.error = getString(R.string.err_nat_id_version)
      return null
    }
    // Clears an error left over from an earlier blank submit.
    binding.versionInput.error = null
    return input
  }
}
