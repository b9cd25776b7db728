package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.profile.ProfileVerificationItem
import ae.velvolix.fragments.profile.phone.PhoneVerifyFragment
import ae.velvolix.fragments.validation.openCountryFlow
import ae.velvolix.fragments.validation.domain.VerifyEmailUseCase
import ae.velvolix.localization.LocalizationManager
import ae.velvolix.utils.genericToast
import ae.velvolix.utils.sheets.EmailVerificationBottomSheet
import ae.velvolix.utils.showUnavailableMessage
import ae.velvolix.utils.toggleProgress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AccountViewModel
import unnamed.BiFunction
import unnamed.BundleFactory
import unnamed.KeyValuePair
import unnamed.ProfileVerificationAdapter
import unnamed.ProfileVerificationResponse
import unnamed.VerificationBinding

/**
 * Profile verification ("complete your profile"): the title, description and verification rows
 * the server sends in GET profile/verification (phone number, email, identity documents, the
 * residency switch), each with its state (verified, in progress, rejected, expired, ...).
 *
 * Opened from the profile menu's incomplete card, the home banners, the Flutter route
 * "routeToProfileVerification" and the deep link profile-verification-action; the deep link calls
 * [refreshProfile] when this screen is already shown.
 */
class ProfileVerificationFragment : BaseFragment() {

    private val viewModel: AccountViewModel by viewModel()
    private val verifyEmailUseCase: VerifyEmailUseCase by inject()
    private val localization: LocalizationManager by inject()

    private var binding: VerificationBinding? = null
    private var verificationData: LiveData<ProfileVerificationResponse>? = null

    override fun getScreenName(): String = "ProfileVerificationFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = VerificationBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.verificationItemsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.backArrow.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        viewModel.logEvent("screen_profile_verification")
        refreshProfile()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context.toggleProgress(false)
        binding = null
    }

    /**
     * Loads the verification data again (on open, after an action, and from the deep link when the
     * screen is already shown). A load still running is replaced by the new one.
     */
    fun refreshProfile() {
        if (view == null) return
        verificationData?.removeObservers(viewLifecycleOwner)
        context.toggleProgress(true)
        val data = viewModel.profileMenu
        verificationData = data
        data.observe(viewLifecycleOwner, Observer { response -> showVerification(response) })
    }

    private fun showVerification(response: ProfileVerificationResponse?) {
        context.toggleProgress(false)
        val b = binding ?: return
        val data = response?.data
        if (data == null) {
            // A failed request carries its message as error; a reply without data its message.
            context.genericToast(response?.error?.takeIf { it.isNotEmpty() } ?: response?.message)
            return
        }
        b.titleTextView.text = data.title
        b.subtitleTextView.text = data.description
        b.verificationItemsRecyclerView.adapter = ProfileVerificationAdapter(
            data.items ?: emptyList(),
            BiFunction<String, ProfileVerificationItem, Unit> { action, item -> onAction(action, item) }
        )
    }

    /**
     * Actions of the rows: "verify_email" sends the verification link; "verify_phone_number" and
     * "edit_phone" open the phone verification of the account's number; "documents" opens the
     * identity/document check of the country, as the profile checklist does; "edit_email" the
     * e-mail sheet, which sends a code to the new address and saves it once verified.
     */
    private fun onAction(action: String, item: ProfileVerificationItem) {
        viewModel.logEvent("cta_profile_verification_$action")
        when (action) {
            "verify_email" -> confirmVerifyEmail()
            "verify_phone_number", "edit_phone" -> navigator.navigateTo(PhoneVerifyFragment().apply {
                arguments = BundleFactory.create(KeyValuePair.of("is_phone_available", true))
            }, true)
            "documents" -> openCountryFlow(localization.country, item.userSumSubData)
            "edit_email" -> EmailVerificationBottomSheet.newInstance { if (it) refreshProfile() }
                .show(childFragmentManager, "EmailVerificationBottomSheet")
            else -> context?.showUnavailableMessage()
        }
    }

    private fun confirmVerifyEmail() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.complete_profile_verify_email_dialog_title)
            .setMessage(R.string.complete_profile_verify_email_dialog_description)
            .setPositiveButton(R.string.send) { _, _ -> sendVerificationEmail() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun sendVerificationEmail() {
        context.toggleProgress(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val state = verifyEmailUseCase.execute(this)
            context.toggleProgress(false)
            if (state.success) {
                refreshProfile()
            } else {
                context.genericToast(state.message)
            }
        }
    }
}
