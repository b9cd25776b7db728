/*
 * Drives a profile-completion checklist screen with a header of avatar, name and credit balance,
 * two lists of checks and a strip of verticals. ProfileCompleteViewModel pushes data through
 * LiveData, and observeViewModel routes it into two CheckListAdapters and a VerticalAdapter.
 * Tapping a check logs analytics and then opens the screen for its CodeType. For fee and UAE Pass
 * checks, a result listener is registered before navigating, so a result from the child screen
 * reloads the list. The top-level openCountryFlow picks the document-check screen from the country
 * and profile type.
 */
package ae.velvolix.fragments.validation

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.ProfileValidationResponse
import ae.velvolix.datamodel.nimbus.ProfileDetail
import ae.velvolix.fragments.fee.TouristFeeFragment
import ae.velvolix.fragments.fee.TouristFeeFragmentArgs
import ae.velvolix.fragments.payment.PaymentFragment
import ae.velvolix.fragments.payment.SettlementFragment
import ae.velvolix.fragments.payment.SuccessFragment
import ae.velvolix.fragments.profile.docs.UserDocsFragment
import ae.velvolix.fragments.profile.docs.UserDocsFragmentArgs
import ae.velvolix.fragments.profile.phone.PhoneVerifyFragment
import ae.velvolix.fragments.profile.tamm.NationalIdVersionFragment
import ae.velvolix.fragments.profile.verticals.VerticalAdapter
import ae.velvolix.fragments.profile.yakeen.YakeenUpdateFragment
import ae.velvolix.fragments.registration.sumsub.DriversLicenseCheckFragment
import ae.velvolix.fragments.uaepass.ContinueUaePassFragment
import ae.velvolix.fragments.uaepass.ContinueUaePassFragmentArgs
import ae.velvolix.fragments.validation.domain.PCCheckUIModel
import ae.velvolix.localization.Country
import ae.velvolix.p2p.registration.eligibility.HostEligibilityRegistrationFragment
import ae.velvolix.p2p.registration.eligibility.HostEligibilityRegistrationFragmentArgs
import ae.velvolix.utils.Analytics
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.appboy.Appboy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.BundleFactory
import unnamed.CountryCodeProvider
import unnamed.CustomTypefaceSpan
import unnamed.DialogUtils
import unnamed.DimensionUtils
import unnamed.FontLoader
import unnamed.FormatHelper
import unnamed.FragmentResultSender
import unnamed.KeyValuePair
import unnamed.Timber
import unnamed.ProfileDetailMapper
import unnamed.ProfileCompleteBinding
import unnamed.CheckListAdapter
import unnamed.SessionManager
import unnamed.TrackingHelper
import unnamed.loadImage
import unnamed.spannable

class ProfileCompleteFragment : BaseBindingFragment<ProfileCompleteBinding>() {

    private val appboy: Appboy by inject()
    private val countryCode: CountryCodeProvider by inject()

    /**
     * Resolved lazily on first use, which comes in showVertical once the fragment is attached; if
     * FontLoader returns null, the platform DEFAULT_BOLD is used.
     */
    private val boldTypeface: Typeface by lazy { FontLoader.getFont(requireActivity(), R.font.nunito_bold) ?: Typeface.DEFAULT_BOLD }

    /**
     * Both adapters share onClickValidateItem, so a tap is handled the same way in either list.
     */
    private val allAdapter: CheckListAdapter by lazy {
        CheckListAdapter(::onClickValidateItem)
    }

    private val filteredAdapter: CheckListAdapter by lazy {
        CheckListAdapter(::onClickValidateItem)
    }

    /**
     * The fragment arguments, or an empty Bundle when there are none, are passed to the ViewModel
     * through Koin.
     */
    val viewModel: ProfileCompleteViewModel by viewModel { parametersOf(arguments ?: Bundle()) }

    override fun getScreenName(): String = "ProfileCompleteFragment"

    override fun createBinding(inflater: LayoutInflater): ProfileCompleteBinding =
        ProfileCompleteBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreen(appboy, "screen_profile_checklist")
        setupViews()
        observeViewModel()
        (requireActivity() as? HomeActivity)?.setFullScreen(true, false)
    }

    private fun setupViews() {
        binding.allChecksList.adapter = allAdapter
        binding.filteredChecksList.adapter = filteredAdapter

        // The header is filled from the session right away and is replaced by server values when
        // checklistData arrives. With both formatted names empty the string is " ", which is
        // blank, so the login is shown instead.
        SessionManager.getInstance().currentUser?.customer?.let { customer ->
            val name = "${customer.formattedFirstName} ${customer.formattedLastName}"
            binding.nameText.text = if (name.isBlank()) customer.login else name
            binding.creditsText.text = getString(
                R.string.driving_credits,
                FormatHelper.formatDecimal(2, creditBalance())
            )
        }

        binding.swipeRefresh.apply {
            // Both values are in pixels, and the slingshot distance of 600 sits just past the 550
            // needed to start a refresh.
            setDistanceToTriggerSync(550)
            setSlingshotDistance(600)
            setOnRefreshListener {
                // The swipe spinner is hidden at once; isLoading drives the progress shown
                // during the fetch.
                isRefreshing = false
                viewModel.fetchItems()
            }
        }

        binding.resetPasswordButton.setOnClickListener {
            viewModel.resetPassword()
        }
    }

    private fun observeViewModel() {
        // Each emitted value shows or hides the shared loading indicator.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            DimensionUtils.showLoading(requireContext(), isLoading)
        }

        // The context is taken once here and reused by every error toast.
        val context = requireContext()
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            DimensionUtils.genericToast(context, it)
        }

        // The dialog cannot be dismissed by its own flag, and confirming it restarts HomeActivity
        // with no extra data.
        viewModel.emailVerifiedEvent.observe(viewLifecycleOwner) {
            activity?.let {
                DialogUtils.showDialog(it, getString(R.string.check_your_email_box), "", false) { _, _ ->
                    HomeActivity.start(requireActivity(), null)
                }
            }
        }

        viewModel.passwordResetEvent.observe(viewLifecycleOwner) {
            navigator.navigateTo(
                SuccessFragment.newInstance(14), false
            )
        }

        // amount arrives as a string. A non-numeric value such as "" becomes 0f and shows as
        // "0.00", while "12.5" shows as "12.50".
        viewModel.checklistData.observe(viewLifecycleOwner) { model ->
            model.profileData.run {
                binding.avatarImage.loadImage(profileImageUrl, R.drawable.user_icon_place_holder, 0, false)

                binding.nameText.setText(fullName)

                binding.creditsText.text = getString(
                    R.string.driving_credits,
                    FormatHelper.formatDecimal(2, amount.toFloatOrNull() ?: 0f)
                )
            }

            // When availableVerticals is null, the vertical strip and status text keep whatever
            // they showed before.
            model.availableProgramUIModel.availableVerticals?.let { verticalModel ->
                val adapter = VerticalAdapter(verticalModel) { showVertical(it) }
                adapter.setSelection(verticalModel.indexOfFirst { it.isChecked })
                binding.verticalsList.adapter = adapter

                verticalModel.firstOrNull { it.isChecked }?.run { showVertical(this) }
            }
        }

        viewModel.checksData.observe(viewLifecycleOwner) { data ->
            viewModel.filterChecks()
            allAdapter.submitList(data.filter {
                !it.title.contains("@internal.app", ignoreCase = true)
            })
        }

        viewModel.filteredChecks.observe(viewLifecycleOwner) {
            filteredAdapter.submitList(it)
        }
    }

    private fun onClickValidateItem(item: PCCheckUIModel) {
        // Analytics fire only when both event and eventToken are present. The trimmed event goes
        // to Appboy and the trimmed token goes to TrackingHelper, each with the country code and
        // status.
        item.event?.let { itemTitle ->
            item.eventToken?.let { itemSubTitle ->
                Analytics.logEvent(
                    appboy,
                    itemTitle.trim(),
                    KeyValuePair.of("country_code", countryCode().toString()),
                    KeyValuePair.of("status", item.status)
                )

                TrackingHelper.trackEvent(
                    itemSubTitle.trim(),
                    KeyValuePair.of("country_code", countryCode().toString()),
                    KeyValuePair.of("status", item.status)
                )
            }
        }

        Timber.debug("item => ${item.code}")
        // Any code that maps to a value not handled here falls to else, which only logs.
        when (CodeType.fromValue(item.code)) {
            CodeType.EMAIL -> showVerifyEmailDialog()
            CodeType.OUTSTANDING_BALANCE -> {
                // The balance is passed on even when item.data or balance is null.
                navigator.navigateTo(SettlementFragment.companion.newInstance(item.data?.balance), true)
            }

            CodeType.PAYMENT_METHOD -> {
                // The second argument is true only when the item carries a card.
                navigator.navigateTo(PaymentFragment.newInstance(3, item.data?.card != null), true)
            }

            CodeType.TOURIST_DOCUMENTS_REGISTRATION, CodeType.TOURIST_SECURITY_DEPOSIT -> {
                // Nothing happens when the fee is missing. The listener is set up before
                // navigating so the fee screen's result reloads the checklist.
                item.data?.fee?.let {
                    registerResultListener(TouristFeeFragment::class.java.simpleName)
                    navigator.navigateTo(
                        TouristFeeFragment().apply {
                            arguments = TouristFeeFragmentArgs(item.code, it).toBundle()
                        },
                        true
                    )
                }
            }

            CodeType.PHONE_NUMBER -> {
                navigator.navigateTo(PhoneVerifyFragment().apply {
                    // isOtpRequired is stored under "is_phone_available" and may be null.
                    arguments = BundleFactory.create(
                        KeyValuePair.of("is_phone_available", item.data?.isOtpRequired)
                    )
                }, true)
            }

            CodeType.PROFILE_DOCUMENTS -> {
                // For a supported country with a null profileDetail, openCountryFlow does not
                // navigate.
                openCountryFlow(viewModel.getCountry(), item.data?.profileDetail)
            }

            CodeType.DOCUMENT_VERSION -> {
                navigator.navigateTo(NationalIdVersionFragment(), true)
            }

            CodeType.P2P_ELIGIBILITY -> navigator.navigateTo(
                HostEligibilityRegistrationFragment().apply {
                    arguments = HostEligibilityRegistrationFragmentArgs(null).toBundle()
                }, true
            )

            CodeType.DOCUMENT_REQUEST -> {
                // A missing alertData leaves the tap without effect.
                item.data?.alertData?.let {
                    registerResultListener(ContinueUaePassFragment::class.java.simpleName)
                    openUaePass(it)
                }
            }
            else -> Timber.FOREST.error("invalid code")
        }
    }

    /**
     * Logs the same analytics pair as a checklist tap, then sets the title and builds the status
     * line.
     */
    private fun showVertical(vertical: ProfileValidationResponse.AvailableVerticals) {
        vertical.event?.let { title ->
            vertical.eventToken?.let { subTitle ->
                Analytics.logEvent(
                    appboy,
                    title.trim(),
                    KeyValuePair.of("country_code", countryCode().toString()),
                    KeyValuePair.of("status", vertical.status)
                )

                TrackingHelper.trackEvent(
                    subTitle.trim(),
                    KeyValuePair.of("country_code", countryCode().toString()),
                    KeyValuePair.of("status", vertical.status)
                )
            }
        }

        binding.verticalTitleText.text = vertical.title

        // Builds "label: description". The bold label and the colon keep full size, while the
        // description is green only for VERIFIED, red for any other status, and scaled to 0.75.
        // For label "Car" and an unverified "Pending", "Pending" shows red at three-quarter size.
        SpannableStringBuilder().apply {
            val headerEnd = RelativeSizeSpan(1.0f)
            val headerStart = length
            append(SpannableString(vertical.label).spannable(CustomTypefaceSpan(boldTypeface)))
            append(": ")
            setSpan(headerEnd, headerStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val statusEnd = RelativeSizeSpan(0.75f)
            val statusStart = length
            val states = VerificationState.fromValue(vertical.status)
            val color = if (states == VerificationState.VERIFIED) Color.GREEN else Color.RED
            val colorStart = length
            append(vertical.description)
            setSpan(
                ForegroundColorSpan(color), colorStart, length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(statusEnd, statusStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let { binding.verticalStatusText.text = SpannedString(it) }
    }

    /**
     * Runs whenever a registered child screen posts a result.
     */
    private fun reloadProfile() {
        viewModel.fetchItems()
    }

    private fun showVerifyEmailDialog() {
        // The message is filled with the customer's email, or an empty string when the session has
        // none.
        val builder = AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.complete_profile_verify_email_dialog_title)
            setMessage(
                String.format(
                    getString(R.string.complete_profile_verify_email_dialog_description),
                    SessionManager.getInstance().currentUser?.customer?.emailAddress ?: ""
                )
            )
            setCancelable(true)
            // Send asks the ViewModel to send the verification email and closes the dialog.
            setPositiveButton(R.string.send) { dialog, _ ->
                viewModel.verifyEmail()
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }

        // The dialog closes on back press or on a tap outside it.
        builder.create().apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            show()
        }
    }

    /**
     * The request key is the child fragment's simple class name. Whatever the child sends, the
     * result contents are ignored and the checklist is fetched again.
     */
    private fun registerResultListener(requestKey: String) {
        // Any result stored under this key is cleared before the new listener is attached.
        FragmentResultSender.clearResult(this, requestKey)
        FragmentResultSender.setResultListener(this, requestKey) { _, _ ->
            reloadProfile()
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /** The customer's wallet balance, 0 when none is known. */
    private fun creditBalance(): Float =
        SessionManager.getInstance().currentUser?.customer?.wallet?.balance?.outStandingBalance ?: 0f

    /**
     * Passes the alert data to the UAE Pass screen as its typed arguments.
     */
    private fun openUaePass(alertsData: ProfileValidationResponse.AlertData) {
        navigator.navigateTo(ContinueUaePassFragment().apply {
            arguments = ContinueUaePassFragmentArgs(alertsData).toBundle()
        }, true)
    }
}

/**
 * Shared by the AE, TH and MY branch and by the SA fallback; the detail is stored under
 * "model_item".
 */
private fun createDriversLicenseFragment(profileDetail: ProfileDetail): BaseFragment {
    return DriversLicenseCheckFragment().apply {
        arguments = BundleFactory.create(KeyValuePair.of("model_item", profileDetail))
    }
}

/**
 * Opens the identity/document check of [country] for [profileDetail]: the checklist's documents
 * check and the verification screen's documents row open it alike.
 */
fun BaseFragment.openCountryFlow(country: Country, profileDetail: ProfileDetail?) {
    // For AE, TH, MY and SA, a null profileDetail means no screen opens.
    when (country) {
        Country.AE, Country.TH, Country.MY -> {
            profileDetail?.let {
                // Present drivers license KYC flow
                navigator.navigateTo(createDriversLicenseFragment(it), true)
            }
        }

        // "resident" opens YakeenUpdateFragment, and "tourist" opens UserDocsFragment with the
        // mapped documents. Any other value, null included, falls back to the drivers license
        // check.
        Country.SA -> {
            profileDetail?.let {
                // Present KSA KYC flow
                navigator.navigateTo(
                    when (it.profileType) {
                        "resident" -> YakeenUpdateFragment()
                        "tourist" -> {
                            UserDocsFragment().apply {
                                arguments = UserDocsFragmentArgs(
                                    ProfileDetailMapper.map(it).documents
                                ).toBundle()
                            }
                        }
                        else -> createDriversLicenseFragment(it)
                    },
                    true
                )
            }
        }
        // An unsupported country only logs and opens nothing.
        Country.UNSUPPORTED -> Timber.FOREST.error("Unsupported country")
    }
}
