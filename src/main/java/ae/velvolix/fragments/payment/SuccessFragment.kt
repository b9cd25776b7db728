/*
 * Shows a confirmation screen whose texts, analytics events and button action all depend on one
 * integer, the "payment_type" argument. newInstance stores that integer and a profile-complete
 * flag in the fragment arguments. onCreateView inflates the binding with a default title,
 * onViewCreated reads the arguments and fills the texts per type, and onActivityCreated wires the
 * button to the companion's onCtaClicked, which switches on the same paymentType. navigateHome
 * relies on the flag that onViewCreated read, and onBackPressed consumes the back press only for
 * type 13.
 */
package ae.velvolix.fragments.payment

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.deeplinks.DeepLinkRoutesKt.launchCustomTab
import ae.velvolix.fragments.ReferAFriendRevamped
import ae.velvolix.utils.LoadingDialog
import ae.velvolix.utils.booleanOrFalse
import ae.velvolix.utils.constants.AdjustEnum
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import org.koin.java.KoinJavaComponent
import unnamed.ActionCardBinding
import unnamed.Analytics
import unnamed.AnalyticsProvider
import androidx.databinding.DataBindingUtil
import unnamed.MarketingTracker
import unnamed.SessionHolder
import unnamed.SharedPrefs
import unnamed.ToastHelper

/**
 * Open fragment that keeps paymentType and binding public so the companion's onCtaClicked can read
 * them from outside the instance.
 */
open class SuccessFragment : DrawerItemBaseFragment() {

    companion object {
        /**
         * The keys written here must match the ones onViewCreated reads. fromProfileComplete
         * defaults to false, which makes navigateHome use the plain HomeActivity.launch.
         */
        fun newInstance(paymentType: Int, fromProfileComplete: Boolean = false) = SuccessFragment().apply {
            arguments = Bundle().apply {
                putInt("payment_type", paymentType)
                putBoolean("from_profile_complete_screen", fromProfileComplete)
            }
        }

        /**
         * Takes the fragment as a parameter, so it reads the same paymentType that onViewCreated
         * set. Any exception thrown in any branch, such as a null activity or a detached fragment,
         * is caught at the end and only printed. The screen then stays as it is. Types without
         * their own branch, for example 6, 13, 14, 16 or 0, go home through the else branch.
         */
        fun onCtaClicked(successFragment: SuccessFragment, view: View) {
            try {
                when (successFragment.paymentType) {
                    1, 2 -> {
                        // Types 1 and 2 open a custom tab rather than navigating. If activity is
                        // null, the cast throws and the outer catch handles it.
                        launchCustomTab(successFragment.activity as AppCompatActivity)
                    }
                    3 -> {
                        try {
                            ToastHelper.showErrorMessage(successFragment.getString(R.string.payment_method_added))
                            // Flag 0 pops the entries above the named one but keeps that entry
                            // itself.
                            successFragment.requireActivity().supportFragmentManager.popBackStack(
                                "ProfilePaymentMethodsFragment", 0
                            )
                            // Returning here skips navigateHome; that runs only if the toast or
                            // the popBackStack call throws.
                            return
                        } catch (e: Exception) {
                            // falls back to opening the home screen
                        }
                        successFragment.navigateHome()
                    }
                    4, 5, 7 -> {
                        // This is the same preference onViewCreated checks for types 4, 5 and 7.
                        // Both read it separately, so the button follows the preference's value at
                        // tap time.
                        if (SharedPrefs.getBooleanOrFalse("KEY_REFER_FRIEND_ENABLED")) {
                            val fragmentManager: FragmentManager = successFragment.requireActivity().supportFragmentManager
                            val backStackEntryCount = fragmentManager.backStackEntryCount
                            // Both popBackStack calls run only when at least two back stack entries exist.
                            // With fewer, the referral screen is attached on top of the current
                            // stack.
                            if (backStackEntryCount >= 2) {
                                with(fragmentManager) {
                                    popBackStack()
                                    popBackStack()
                                }
                            }
                            successFragment.hostActivityInterface.onFragmentAttached(
                                ReferAFriendRevamped(),
                                true
                            )
                        } else {
                            successFragment.navigateHome()
                        }
                    }
                    10 -> {
                        // Type 10 only removes the top back stack entry and never opens the home
                        // screen.
                        successFragment.requireActivity().supportFragmentManager.popBackStack()
                    }
                    12 -> {
                        Analytics.logEvent("cta_p2p_list_vehicle_thank_you")
                        // The marketing token comes from SessionHolder. For type 15 below, the
                        // token is looked up by event name instead.
                        MarketingTracker.trackEvent(SessionHolder.p2pListVehicleCtaToken())
                        successFragment.navigateHome()
                    }
                    15 -> {
                        Analytics.logEvent("cta_thank_you_upload_docs")
                        // If no enum entry matches the name or its token is null, marketing
                        // tracking is skipped. The analytics event and the navigation still
                        // happen.
                        AdjustEnum.Companion().findByName("cta_thank_you_upload_docs")?.token?.let {
                            MarketingTracker.trackEvent(it)
                        }
                        successFragment.navigateHome()
                    }
                    else -> {
                        successFragment.navigateHome()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Stays 0 until onViewCreated finds the "payment_type" key. With 0, the button goes home and
     * back presses are not consumed.
     */
    var paymentType = -0
    /**
     * Assigned in onCreateView. onViewCreated, onActivityCreated and onCtaClicked all dereference
     * it, so they must run after it.
     */
    lateinit var binding: ActionCardBinding
    /**
     * Filled from the arguments in onViewCreated. It decides which HomeActivity launch variant
     * navigateHome uses.
     */
    private var fromProfileComplete = false

    /**
     * Resolved from Koin when the fragment is constructed. It is called as a function to build
     * event parameters, which happens only for types 1 and 6.
     */
    private val eventParamsProvider = KoinJavaComponent.get<AnalyticsProvider>(AnalyticsProvider::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_sucess, container, false
        )

        // Default title. Types 2, 3, 6 and 14 never set a title, so they keep it.
        binding.setTitle(getString(R.string.sounds_good))

        return binding.root
    }

    override fun getScreenName(): String {
        return "SuccessFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            if (arguments != null) {
                // booleanOrFalse turns the nullable result of the safe call into false.
                fromProfileComplete = arguments?.getBoolean("from_profile_complete_screen").booleanOrFalse()
                // When the key is absent, paymentType keeps its value and the when below is
                // skipped.
                if (arguments != null && requireArguments().containsKey("payment_type")) {
                    paymentType = requireArguments().getInt("payment_type")
                    // Only types 1 to 7, 10 and 12 to 16 are handled. Any other value leaves the
                    // default title and the layout's own texts. Type 12 sets no action text.
                    when (paymentType) {
                        1 -> {
                            Analytics.logEvent("screen_registration_step_thanks_convert", eventParamsProvider())
                            binding.setActionText(getString(R.string.thank_sign_up))
                            binding.setSubtitle(getString(R.string.sign_up_new_msg))
                            binding.setTitle(getString(R.string.proceed_to_login))
                        }
                        2 -> {
                            binding.setActionText(getString(R.string.congratulations))
                            binding.setSubtitle(getString(R.string.sign_up_legacy_msg))
                            Analytics.logEvent("screen_legacy_update_payment_thank_you")
                        }
                        3 -> {
                            binding.setActionText(getString(R.string.awesome))
                            binding.setSubtitle(getString(R.string.credit_update_msg))
                            Analytics.logEvent("screen_update_payment_method_thank_you")
                        }
                        4 -> {
                            binding.setActionText(getString(R.string.thank_choose))

                            // If referral is enabled, the title invites the user to refer a
                            // friend. onCtaClicked then opens ReferAFriendRevamped for this type.
                            if (SharedPrefs.getBooleanOrFalse("KEY_REFER_FRIEND_ENABLED")) {
                                binding.setSubtitle(getString(R.string.invite_frnd_desc_2))
                                binding.setTitle(getString(R.string.refer_a_frnd))
                            } else {
                                binding.setSubtitle(getString(R.string.thank_msg_generic))
                                binding.setTitle(getString(R.string.sounds_good))
                            }

                            hostActivityInterface.onBackPressed2()
                            Analytics.logEvent("screen_end_trip_thank_you")
                        }
                        5 -> {
                            binding.setActionText(getString(R.string.thank_credit))
                            if (SharedPrefs.getBooleanOrFalse("KEY_REFER_FRIEND_ENABLED")) {
                                binding.setSubtitle(getString(R.string.invite_frnd_desc_2))
                                binding.setTitle(getString(R.string.refer_a_frnd))
                            } else {
                                binding.setSubtitle(getString(R.string.thank_msg_generic))
                                binding.setTitle(getString(R.string.sounds_good))
                            }
                            hostActivityInterface.onBackPressed2()
                            Analytics.logEvent("screen_wallet_thank_you")
                        }
                        6 -> {
                            binding.setActionText(getString(R.string.thank_sign_up))
                            binding.setSubtitle(getString(R.string.registration_payment_failed_message))
                            Analytics.logEvent("screen_registration_failed", eventParamsProvider())
                        }
                        7 -> {
                            binding.setActionText(getString(R.string.thank_settle_up))

                            if (SharedPrefs.getBooleanOrFalse("KEY_REFER_FRIEND_ENABLED")) {
                                binding.setSubtitle(getString(R.string.invite_frnd_desc_2))
                                binding.setTitle(getString(R.string.refer_a_frnd))
                            } else {
                                binding.setSubtitle(getString(R.string.thank_msg_generic))
                                binding.setTitle(getString(R.string.sounds_good))
                            }
                            Analytics.logEvent("screen_payment_settlement_thank_you")
                        }
                        10 -> {
                            binding.setActionText(getString(R.string.thank_settle_up))
                            binding.setSubtitle(getString(R.string.doc_verification_msg))
                            binding.setTitle(getString(R.string.sounds_good))
                            Analytics.logEvent("screen_sumsub_thank_you")
                        }
                        12 -> {
                            Analytics.logEvent("screen_p2p_vehicle_offboard_thank_you")
                            MarketingTracker.trackEvent(SessionHolder.p2pVehicleOffboardScreenToken())
                            binding.setSubtitle(getString(R.string.p2p_host_offboard_success_descr))
                            binding.setTitle(getString(R.string.sounds_good))
                        }
                        13 -> {
                            binding.setActionText(getString(R.string.dl_check_title))
                            binding.setSubtitle(getString(R.string.new_registration_msg))
                            binding.setTitle("")
                            // Hides the button for type 13, so onCtaClicked cannot be reached by a
                            // tap here. onBackPressed handles this type instead.
                            binding.actionButton.visibility = View.GONE
                            Analytics.logEvent("screen_new_registration_thank_you")
                        }
                        14 -> {
                            binding.setActionText(getString(R.string.reset_password_title))
                            binding.setSubtitle(getString(R.string.reset_password_description))
                        }
                        15 -> {
                            binding.setActionText(getString(R.string.thanks_doc_upload_title))
                            binding.setSubtitle(getString(R.string.thanks_doc_upload_description))
                            binding.setTitle(getString(R.string.sounds_good))

                            Analytics.logEvent("screen_thank_you_upload_docs")
                            AdjustEnum.Companion().findByName("screen_thank_you_upload_docs")?.token?.let {
                                MarketingTracker.trackEvent(it)
                            }
                        }
                        16 -> {
                            binding.setActionText(getString(R.string.thank_choose))
                            binding.setSubtitle(getString(R.string.thank_stopover_msg))
                            binding.setTitle(getString(R.string.sounds_good))

                            Analytics.logEvent("screen_thank_you_stopover")
                            AdjustEnum.Companion().findByName("screen_thank_you_stopover")?.token?.let {
                                MarketingTracker.trackEvent(it)
                            }
                        }
                    }
                }
            }

            // Runs after the when for every type, including when arguments are null.
            hostActivityInterface.onBackPressed2()

        } catch (e: Exception) {
            // A failure part way through leaves the texts set so far and skips the remaining
            // steps, including the onBackPressed2 call above.
            e.printStackTrace()
        }
    }

    /**
     * Fragment lifecycle runs this after onViewCreated. The listener reads paymentType only when
     * tapped, by which time the arguments have been applied.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        LoadingDialog.dismiss()

        binding.actionButton.setOnClickListener { view ->
            onCtaClicked(this, view)
        }
    }

    /**
     * requireActivity throws when the fragment is detached. Calls from onCtaClicked catch that.
     */
    fun navigateHome() {
        if (fromProfileComplete) {
            HomeActivity.launchFromProfileComplete(this.requireActivity())
        } else {
            HomeActivity.launch(this.requireActivity())
        }
    }

    /**
     * For type 13, which has no visible button, back closes the drawer and returns true. Every
     * other type returns false without acting.
     */
    override fun onBackPressed(): Boolean {
        if (paymentType == 13) hostActivityInterface.closeDrawer()
        return paymentType == 13
    }
}
