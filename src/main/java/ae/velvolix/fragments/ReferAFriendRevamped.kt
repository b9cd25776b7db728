/*
 * Shows the signed-in user's referral code and lets them copy or share it as a formatted invite
 * message, with tabs listing earned and pending referral credits. In onViewCreated, when the
 * customer has a login, a coroutine collects the repository's credit-history flow through
 * ReferralCreditsCollector. That collector fills in the code, the tab labels with counts, the
 * lists or their empty states, and the earnings summary. Label texts come from
 * AppSession.referralInfo. The earnedSelected and pendingSelected flags are set only when a list
 * is empty or missing, and both the tab-style methods and the collector read them. Screen views,
 * exits, time on screen and each click are sent to AnalyticsTracker with the user's email, or "no"
 * when there is none.
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.datamodel.EarnedCredits
import ae.velvolix.datamodel.EarnedNPendingCreditResponse
import ae.velvolix.datamodel.PendingCredits
import ae.velvolix.utils.sheets.BottomSheetExplainText
import ae.velvolix.utils.setScreenSecure
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.AppLogger
import unnamed.AppSession
import unnamed.EarnedCreditsAdapter
import unnamed.ItemDividerDecoration
import unnamed.MarketingTracker
import unnamed.PairUtils
import unnamed.PendingCreditsAdapter
import ae.velvolix.repostories.ReferralRepository
import unnamed.FragmentReferralRevampBinding
import unnamed.SessionHolder
import unnamed.SharedPrefs
import unnamed.ToastHelper
import unnamed.UserSession

/**
 * Listens to the app bar's collapse offset so the toolbar title appears only when the header has
 * fully scrolled away.
 */
class ReferAFriendRevamped : DrawerItemBaseFragment(), AppBarLayout.OnOffsetChangedListener {
    private lateinit var binding: FragmentReferralRevampBinding
    /**
     * Set in onResume and read in onPause, so each pause reports the time since the most recent
     * resume.
     */
    private var resumeTimeMillis: Long = 0L
    private val repository: ReferralRepository by inject()

    /**
     * Sent as the "Referral Source Link" parameter with the entry, dashboard, copy and share
     * events.
     */
    private var referralSource: String = ""
    /**
     * Set to true only by showEarnedTab, which runs when the earned list is empty or missing, and
     * nothing in this class sets it back to false. When it is true, updateEarnedTabStyle shows the
     * no-credits layout instead of the earned list.
     */
    private var earnedSelected: Boolean = false
    /**
     * Set to true only by showPendingTab, for an empty or missing pending list. When it is true,
     * updatePendingTabStyle shows the no-credits layout. When both flags are true, the collector
     * shows the rewards promo instead of the totals.
     */
    private var pendingSelected: Boolean = false

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun getScreenName(): String = "ReferAFriendRevamped"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned here, because onViewCreated and every later method reach
        // the views only through it.
        binding = FragmentReferralRevampBinding.inflate(layoutInflater, container, false)

        Analytics.trackScreen("screen_refer_a_friend")
        // The user_login_status value is the customer's email address, and it falls back to "no"
        // when the user, the customer or the email is null.
        val emailAddress = UserSession.getInstance().getUser()?.customer?.emailAddress ?: "no"

        AnalyticsTracker.trackEvent(
            "Referral_page_entry",
            PairUtils.of("Referral Source Link", referralSource),
            PairUtils.of("user_login_status", emailAddress),
        )
        AnalyticsTracker.trackEvent(
            "referral_dashboard_view",
            PairUtils.of("Referral Source Link", referralSource),
            PairUtils.of("user_login_status", emailAddress),
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val emailAddress = UserSession.getInstance().getUser()?.customer?.emailAddress ?: "no"
        // Reports the exit each time the view is destroyed; it reads only the session and does not
        // touch the binding.
        AnalyticsTracker.trackEvent("referral_page_exit", PairUtils.of("user_login_status", emailAddress))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The history request runs only for a customer with a non-null login, and the screen is
        // made secure first. ReferralCreditsCollector calls setScreenSecure(false) at the end of
        // emit, so the secure state lasts until a response has been handled.
        UserSession.getInstance().getUser()?.customer?.login?.let {
            requireContext().setScreenSecure(true)
            getReferralCreditsHistory(it)
        }
        // This registration is what drives onOffsetChanged. The title starts blank and is set only
        // once the bar collapses fully.
        binding.appBar.addOnOffsetChangedListener(this)
        binding.collapsingToolbar.title = ""
        setupToolbar()
        setupWindowInsets()
        bindReferralInfo()
    }

    /**
     * verticalOffset runs from 0 when expanded down to -totalScrollRange when fully collapsed, so
     * the sum is zero only at full collapse. With a range of 300, an offset of -300 gives 0: the
     * title is shown and the header hidden. An offset of -299 gives 1, which keeps the header
     * visible and the title blank.
     */
    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        layout?.let {
            val scrollRange = it.totalScrollRange + verticalOffset
            if (scrollRange == 0) {
                binding.collapsingToolbar.title = getString(R.string.menu_refer_friend)
                binding.headerLayout.visibility = View.GONE
            } else {
                binding.collapsingToolbar.title = ""
                binding.headerLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Whole seconds by integer division: a stay of 65,400 ms reports 65.
        val stayed = (System.currentTimeMillis() - resumeTimeMillis) / 1000
        val emailAddress = UserSession.getInstance().getUser()?.customer?.emailAddress ?: "no"
        AnalyticsTracker.trackEvent(
            "referral_page_duration",
            PairUtils.of("user_login_status", emailAddress),
            PairUtils.of("user_stayed_on_screen_in_seconds", stayed.toString()),
        )
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    private fun setupToolbar() {
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity. The
        // toolbar from this layout replaces the activity's support action bar.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }
        // The up arrow goes through the activity's OnBackPressedDispatcher, so any registered back
        // callbacks run before the default back handling.
        binding.toolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun setupWindowInsets() {
        setupWindowInsets(activity)
    }

    private fun setupWindowInsets(activity: Activity?) {
        // The layout draws edge to edge, because decor fitting is turned off below, so this
        // listener must supply the system-bar spacing itself.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(v, insets)
        }
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            // false requests light status-bar icons for the dark header. Light navigation-bar
            // appearance, meaning dark icons, is requested only on API 26 and above. When the
            // activity is null, only the insets listener is set.
            windowInsetsController.setAppearanceLightStatusBars(false)
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                windowInsetsController.setAppearanceLightNavigationBars(true)
            }
        }
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Cutout insets are combined with system bars, so a notch deeper than the status bar still
        // pushes the content down.
        val systemBars =
            insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        // The top inset goes to the spacer view and not to padding; that is why the content
        // padding below uses 0 for the top. With a 48 px top inset and a 24 px bottom inset, the
        // spacer is 48 px tall and the content has 24 px of bottom padding.
        binding.statusBarSpace.layoutParams.height = systemBars.top
        binding.statusBarSpace.requestLayout()
        binding.contentLayout.setPadding(
            systemBars.left,
            0,
            systemBars.right,
            systemBars.bottom,
        )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun bindReferralInfo() {
        // Tapping the end icon of the code field logs the copy event and then copies the full
        // invite message, not only the code.
        binding.referralCodeInputLayout.setEndIconOnClickListener {
            val emailAddress = UserSession.getInstance().getUser()?.customer?.emailAddress ?: "no"
            AnalyticsTracker.trackEvent(
                "Referral_Page_Copy_button_click",
                PairUtils.of("Referral Source Link", referralSource),
                PairUtils.of("user_login_status", emailAddress),
            )
            copyReferralText()
        }
        binding.shareLinkButton.setOnClickListener {
            val emailAddress = UserSession.getInstance().getUser()?.customer?.emailAddress ?: "no"
            AnalyticsTracker.trackEvent(
                "Referral_Page_Share_button_click",
                PairUtils.of("Referral Source Link", referralSource),
                PairUtils.of("user_login_status", emailAddress),
            )
            shareReferralCode()
        }

        // Neither tab button changes earnedSelected or pendingSelected. Each one only restyles the
        // tabs and shows the matching list or the empty layout, based on flags the collector has
        // already set.
        binding.earningsLayout.earnedTabButton.setOnClickListener {
            refreshEarnedTab()
        }
        binding.earningsLayout.pendingTabButton.setOnClickListener {
            updatePendingTabStyle()
        }
        binding.earningsLayout.earningsInfoIcon.setOnClickListener {
            showEarningsInfo(it)
        }
        binding.earningsLayout.earnedHistoryInfoIcon.setOnClickListener {
            showEarnedHistoryInfo(it)
        }
        // Tapping the quick-expire label launches HomeActivity.
        binding.earningsLayout.quickInfoLabel.setOnClickListener {
            openHome(it)
        }
        // All labels are server-provided texts from the session. When referralInfo is null, the
        // layout keeps its own default texts.
        AppSession.referralInfo?.let { referralInfo ->
            binding.inviteFriendsText.text = referralInfo.referralCodeInviteYourFriends
            binding.shareReferralText.text = referralInfo.referralCodeShareYourReferral
            binding.friendsGetText.text = referralInfo.referralCodeYourFriendsGet
            binding.bookingCreditsText.text = referralInfo.referralCodeBookingCompleteCredits
            // The hint is set on both the inner field and its TextInputLayout.
            binding.referralCodeText.hint = referralInfo.referralCodeYourReferralCode
            binding.referralCodeInputLayout.hint = referralInfo.referralCodeYourReferralCode
            binding.shareLinkButton.text = referralInfo.referralCodeShareLink
            binding.noCreditsText.text = referralInfo.referralCodeNoCredits
            binding.earningsLayout.earningRewardsText.text = referralInfo.referralCodeEarningRewards
            binding.earningsLayout.yourEarningsLabel.text = referralInfo.referralCodeYourEarnings
            binding.earningsLayout.totalEarnedLabel.text = referralInfo.referralCodeTotalEarned
            binding.earningsLayout.redeemedValueLabel.text = referralInfo.referralCodeRedeemedValue
            // Only this label is styled, with the part after its first period in bold green, and
            // only when the text is present.
            referralInfo.referralCodeQuickExpire?.let {
                setTextWithBoldLabel(binding.earningsLayout.quickInfoLabel, it)
            }
            binding.earningsLayout.earnedHistoryText.text = referralInfo.referralCodeEarnedHistory
        }
    }

    private fun openHome(view: View) {
        HomeActivity.launch(requireActivity())
    }

    private fun showEarningsInfo(view: View) {
        trackInfoIconClick("Info_Icon_Your_Earnings")
        // The sheet is opened with only the "about_earnings" key; the six credit-detail slots are
        // null because no list row is involved.
        BottomSheetExplainText.Companion().newInstance("about_earnings", null, null, null, null, null, null).show(
            requireActivity().supportFragmentManager,
            "BottomSheetExplainText",
        )
    }

    private fun showEarnedHistoryInfo(view: View) {
        trackInfoIconClick("Info_Icon_Earned_History")
        // Same sheet and tag as the earnings info, using the "about_earning_history" key and no
        // credit details.
        BottomSheetExplainText.Companion().newInstance("about_earning_history", null, null, null, null, null, null).show(
            requireActivity().supportFragmentManager,
            "BottomSheetExplainText",
        )
    }

    private fun shareReferralCode() {
        try {
            // The code is whatever the field shows, which the collector fills from the response.
            // Before a response arrives the field can be blank, and then the method shows the
            // toast and returns early.
            val referralCode = binding.referralCodeInputLayout.editText?.text?.toString() ?: ""
            var referralText = AppSession.referralInfo?.referralInviteText
            // Turn the template's %n$@ placeholders into Java format specifiers
            referralText = referralText?.replace("%2\$@", "%2\$s")
            referralText = referralText?.replace("%3\$@", "%3\$s")
            if (referralCode.isBlank() || referralText == null || referralText.isBlank()) {
                Toast.makeText(activity, "Referral code or message template is missing", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            val playStore = "https://play.google.com/store/apps/details?id=<PLAY_STORE_APP_ID>"
            val appStore = "https://apps.apple.com/ae/app/ridely/id<APP_STORE_APP_ID>"
            // A template with any other unsupported specifier throws IllegalFormatException here;
            // the catch below turns that into the failure toast.
            val formattedMsg = String.format(referralText, referralCode, playStore, appStore)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Ridely App")
                putExtra(Intent.EXTRA_TEXT, formattedMsg)
            }

            val emailAddress = UserSession.getInstance().getUser()?.customer?.emailAddress ?: "no"
            AnalyticsTracker.trackEvent("referral_code_shared", PairUtils.of("user_login_status", emailAddress))
            // Wrapping the send intent in a chooser makes the system show its app picker every
            // time.
            val shareIntent = Intent.createChooser(intent, "Share via")
            startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Failed to share referral code", Toast.LENGTH_SHORT).show()
        }
        // These two events run after the try block whether sharing worked or was caught as a
        // failure. The early return for a blank code or template skips them.
        AnalyticsTracker.trackEvent("reference_code")
        MarketingTracker.track(SessionHolder.referralCodeEvent())
    }

    private fun getReferralCreditsHistory(login: String) {
        // The flow is collected in the fragment's lifecycleScope, so collection is cancelled when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            // The request currency is read under the "currencyCode" key.
            val currency = SharedPrefs.getString("currencyCode")
            val flow = repository.getReferralCreditsHistory(login, currency)
            flow.collect(ReferralCreditsCollector())
        }
    }

    /**
     * Shows the text with the part after the first "." in bold and green.
     */
    private fun setTextWithBoldLabel(view: TextView, text: String) {
        try {
            val styledText = SpannableString(text)
            // Only the first period counts, and the styled part starts right after it, including
            // any leading space. In "Expires soon. Use now" the period is at index 12, so indices
            // 13 to 21 (" Use now") turn bold and green. With no period, or a period as the last
            // character, the text is set unstyled.
            val index = text.indexOf(".")
            if (index != -1 && index + 1 < text.length) {
                styledText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index + 1,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                styledText
                    .setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ekar_green,
                            ),
                        ),
                        index + 1,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
            }
            view.text = styledText
        } catch (e: Exception) {
            // A failure while styling is only logged; the label then keeps its earlier text.
            AppLogger.log(e.message)
        }
    }

    /**
     * Builds the same message as shareReferralCode, but checks the code and template before the
     * try block. Here the "reference_code" and marketing events fire only after the clip has been
     * set.
     */
    private fun copyReferralText() {
        val referralCode = binding.referralCodeInputLayout.editText?.text?.toString() ?: ""
        var referralText = AppSession.referralInfo?.referralInviteText
        // Turn the template's %n$@ placeholders into Java format specifiers
        referralText = referralText?.replace("%2\$@", "%2\$s")
        referralText = referralText?.replace("%3\$@", "%3\$s")
        if (referralCode.isBlank() || referralText == null || referralText.isBlank()) {
            Toast.makeText(activity, "Referral code or message template is missing", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val playStoreLink = "https://play.google.com/store/apps/details?id=<PLAY_STORE_APP_ID>"
            val appStoreLink = "https://apps.apple.com/ae/app/ridely/id<APP_STORE_APP_ID>"
            val formattedMsg =
                String.format(referralText, referralCode, playStoreLink, appStoreLink)
            // A missing clipboard service is raised as an exception so that it reaches the same
            // failure toast as a formatting error.
            val clipboardManager = requireActivity().getSystemService<ClipboardManager>()
                ?: throw IllegalStateException("ClipboardManager not found")

            val clip = ClipData.newPlainText("referral_code", formattedMsg)
            clipboardManager.setPrimaryClip(clip)
            Toast.makeText(activity, getString(R.string.copied), Toast.LENGTH_LONG).show()
            AnalyticsTracker.trackEvent("reference_code")
            MarketingTracker.track(SessionHolder.referralCodeEvent())
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Failed to copy referral text", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showEarnedList(earnedList: ArrayList<EarnedCredits>) {
        setupEarnedList(earnedList)
    }

    private fun showPendingList(pendingList: ArrayList<PendingCredits>) {
        setupPendingList(pendingList)
    }

    private fun refreshEarnedTab() {
        updateEarnedTabStyle()
    }

    /**
     * Highlights the earned tab and resets the pending tab. It shows the no-credits layout if
     * earnedSelected is true, and the earned list otherwise. The pending list is always hidden.
     */
    private fun updateEarnedTabStyle() {
        binding.earningsLayout.earnedTabButton.apply {
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.dim_blue)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.ekar_blue))
            strokeColor = ContextCompat.getColorStateList(requireContext(), R.color.ekar_blue)
        }

        binding.earningsLayout.pendingTabButton.apply {
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_primary_1))
            strokeColor =
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.border_color_secondary,
                )
        }

        if (earnedSelected) {
            binding.earnedCreditsList.visibility = View.GONE
            binding.noCreditsLayout.visibility = View.VISIBLE
        } else {
            binding.earnedCreditsList.visibility = View.VISIBLE
            binding.noCreditsLayout.visibility = View.GONE
        }
        binding.pendingCreditsList.visibility = View.GONE
    }

    /**
     * Only sets the flag, points the empty-state button at sharing and hides the pending list. The
     * no-credits layout appears only once updatePendingTabStyle runs from a tap on the pending
     * tab.
     */
    private fun showPendingTab() {
        pendingSelected = true
        val referralInfo = AppSession.referralInfo
        binding.emptyStateShareButton.text = referralInfo?.referralCodeShareLink

        // showEarnedTab sets the same button's listener too; whichever runs last wins, and both
        // call shareReferralCode.
        binding.emptyStateShareButton.setOnClickListener {
            onPendingShareClick(it)
        }
        binding.pendingCreditsList.visibility = View.GONE
    }

    /**
     * Mirror of updateEarnedTabStyle: it highlights the pending tab and chooses between the
     * no-credits layout and the pending list using pendingSelected. The earned list is always
     * hidden.
     */
    private fun updatePendingTabStyle() {
        binding.earningsLayout.pendingTabButton.apply {
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.dim_blue)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.ekar_blue))
            strokeColor = ContextCompat.getColorStateList(requireContext(), R.color.ekar_blue)
        }
        binding.earningsLayout.earnedTabButton.apply {
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_primary_1))
            strokeColor =
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.border_color_secondary,
                )
        }

        if (pendingSelected) {
            binding.noCreditsLayout.visibility = View.VISIBLE
            binding.pendingCreditsList.visibility = View.GONE
        } else {
            binding.noCreditsLayout.visibility = View.GONE
            binding.pendingCreditsList.visibility = View.VISIBLE
        }
        binding.earnedCreditsList.visibility = View.GONE
    }

    /**
     * Marks the earned list as empty for updateEarnedTabStyle and for the summary choice in the
     * collector. It labels the empty-state button from referralInfo and routes that button to
     * sharing.
     */
    private fun showEarnedTab() {
        earnedSelected = true
        val referralInfo = AppSession.referralInfo
        binding.emptyStateShareButton.text = referralInfo?.referralCodeShareLink

        binding.emptyStateShareButton.setOnClickListener {
            onEarnedShareClick(it)
        }
        binding.earnedCreditsList.visibility = View.GONE
    }

    /**
     * Sets up the RecyclerView with a LinearLayoutManager and assigns the adapter to display
     * [EarnedCredits] items and adds a divider between items for better visual separation.
     *
     * @param earnedList the list of items to display
     */
    private fun setupEarnedList(earnedList: ArrayList<EarnedCredits>) {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.earnedCreditsList.layoutManager = layoutManager
        // Tapping a row opens the credit-detail sheet for that entry.
        val earnedAdapter =
            EarnedCreditsAdapter(earnedList) { earnedCredits ->
                onEarnedCreditClick(earnedCredits)
            }
        binding.earnedCreditsList.adapter = earnedAdapter
        binding.earnedCreditsList.addItemDecoration(
            ItemDividerDecoration(
                requireContext(),
                R.color.border_color_secondary,
                1f,
                16f,
                0f,
            ),
        )
    }

    /**
     * Sets up the RecyclerView with a LinearLayoutManager and assigns the adapter to display
     * [PendingCredits] items and adds a divider between items for better visual separation.
     *
     * @param pendingList the list of items to display
     */
    private fun setupPendingList(pendingList: ArrayList<PendingCredits>) {
        binding.pendingCreditsList.layoutManager = LinearLayoutManager(requireContext())
        val pendingAdapter =
            PendingCreditsAdapter(pendingList) { earnedCredits ->
                onPendingCreditClick(earnedCredits)
            }
        binding.pendingCreditsList.adapter = pendingAdapter
        binding.pendingCreditsList.addItemDecoration(
            ItemDividerDecoration(
                requireContext(),
                R.color.border_color_secondary,
                1f,
                16f,
                0f,
            ),
        )
    }

    private fun onPendingShareClick(view: View) {
        shareReferralCode()
    }

    /**
     * Sends the "credit_details_pending" key with the referee's details, totals and this entry's
     * amount. The earned version passes null in the last slot instead.
     */
    private fun onPendingCreditClick(earnedCredits: PendingCredits) {
        trackInfoIconClick("Info_Icon_Pending_List")
        BottomSheetExplainText.Companion().newInstance(
            "credit_details_pending",
            earnedCredits.referee,
            earnedCredits.refereePhoneNo,
            earnedCredits.joiningDate,
            earnedCredits.totalCredit,
            earnedCredits.spentTotal,
            earnedCredits.amount,
        ).show(requireActivity().supportFragmentManager, "BottomSheetExplainText")
    }

    private fun onEarnedShareClick(view: View) {
        shareReferralCode()
    }

    private fun onEarnedCreditClick(earnedCredits: EarnedCredits) {
        trackInfoIconClick("Info_Icon_Earned_List")
        BottomSheetExplainText.Companion().newInstance(
            "credit_details",
            earnedCredits.referee,
            earnedCredits.refereePhoneNo,
            earnedCredits.joiningDate,
            earnedCredits.totalCredit,
            earnedCredits.spentTotal,
            null,
        ).show(requireActivity().supportFragmentManager, "BottomSheetExplainText")
    }

    private fun showEarnedEmptyState() {
        showEarnedTab()
    }

    private fun showPendingEmptyState() {
        showPendingTab()
    }

    /**
     * Tracks the click event on an information icon within the app.
     * This method captures analytics data including the user's login status
     * and the name of the information icon that was clicked.
     *
     * @param icName The name or identifier of the information icon that was clicked.
     * */
    private fun trackInfoIconClick(icName: String) {
        // Besides the two info icons, row taps in both credit lists also report through here, each
        // with its own icon name.
        val emailAddress = UserSession.getInstance().getUser()?.customer?.emailAddress ?: "no"
        AnalyticsTracker.trackEvent(
            "referral_page_info_icon_Clicked",
            PairUtils.of("user_login_status", emailAddress),
            PairUtils.of("info_icon_name", icName),
        )
    }

    /**
     * An inner class, so it can reach the binding and the fragment's context while the flow is
     * being collected. A null response or null data shows the data_unavail message. The last step
     * of emit turns screen security back off.
     */
    private inner class ReferralCreditsCollector : FlowCollector<EarnedNPendingCreditResponse?> {
        override suspend fun emit(value: EarnedNPendingCreditResponse?) {
            if (value != null) {
                value.earnedNPendingCreditData?.let {
                    // The code is written into the field that copyReferralText and
                    // shareReferralCode later read it from.
                    it.referralCode?.let { referralCode ->
                        binding.referralCodeText.setText(referralCode)
                    }
                    val earnedList = it.earned
                    if (earnedList != null) {
                        if (earnedList.size > 0) {
                            // The tab label gets the count appended: with three entries, a label
                            // of "Earned" becomes "Earned (3)".
                            binding.earningsLayout.earnedTabButton.text =
                                "${AppSession.referralInfo?.referralCodeEarnedCredit} (${earnedList.size})"
                            showEarnedList(earnedList)
                        } else {
                            binding.earningsLayout.earnedTabButton.text =
                                AppSession.referralInfo?.referralCodeEarnedCredit
                            // For an empty earned list, the flag is set and the tab is restyled
                            // right away, so the no-credits layout shows. A null list only sets
                            // the flag.
                            showEarnedEmptyState()
                            refreshEarnedTab()
                        }
                    } else {
                        showEarnedEmptyState()
                    }

                    val pendingList = it.pending
                    if (pendingList != null) {
                        if (pendingList.size > 0) {
                            binding.earningsLayout.pendingTabButton.text =
                                "${AppSession.referralInfo?.referralCodePendingCredit} (${pendingList.size})"
                            showPendingList(pendingList)
                        } else {
                            binding.earningsLayout.pendingTabButton.text =
                                AppSession.referralInfo?.referralCodePendingCredit
                            // Unlike the earned case, neither an empty nor a null pending list
                            // restyles anything here. The pending empty state appears only when
                            // the pending tab is tapped.
                            showPendingEmptyState()
                        }
                    } else {
                        showPendingEmptyState()
                    }

                    // The display currency is read under "key_content_currency", a different
                    // preference key from the one sent with the request.
                    val currency = SharedPrefs.getString("key_content_currency")
                    val amountSpent =
                        formatCreditAmount(it.spentCredits!!) + " " + currency
                    // Both flags are true only when both lists are empty or missing. In that case
                    // the rewards promo replaces the earnings summary. Otherwise the totals are
                    // filled in, with totalCredits shown as received rather than passed through
                    // formatCreditAmount.
                    if (earnedSelected
                        && pendingSelected
                    ) {
                        binding.earningsLayout.earningRewardsLayout.visibility = View.VISIBLE
                        binding.earningsLayout.earningsSummaryLayout.visibility = View.GONE
                        binding.earningsLayout.earningRewardsText.text =
                            AppSession.referralInfo?.referralCodeEarningRewards
                    } else {
                        binding.earningsLayout.totalEarnedText.text =
                            "${it.totalCredits} ${AppSession.referralInfo?.referralCodeEkarCredit}"
                        binding.earningsLayout.redeemedValueText.text = amountSpent
                    }
                }
                        ?: run {
                            // Reached when the response arrives but carries no
                            // earnedNPendingCreditData.
                            ToastHelper.showMessage(R.string.data_unavail)
                        }
            } else {
                ToastHelper.showMessage(R.string.data_unavail)
            }
            val context = requireContext()
            // Undoes setScreenSecure(true) from onViewCreated once the response has been handled.
            context.setScreenSecure(false)
        }
    }

    /**
     * Formats the credit amount for display.
     * If the amount is a whole number, it's shown as an integer (e.g., "5").
     * Otherwise, it's shown to two decimal places (e.g., "5.50").
     *
     * @param amount The credit amount as a Double.
     * @return The formatted amount as a String.
     */
    private fun formatCreditAmount(amount: Double): String =
        if (amount % 1 == 0.0) {
            // amount % 1 is zero for whole numbers, including negative ones: -3.0 gives "-3",
            // while -2.5 gives "-2.50". The two-decimal branch formats with the default locale, so
            // the decimal separator follows the device settings.
            amount.toInt().toString()
        } else {
            "%.2f".format(amount)
        }

    companion object
}
