/*
 * Hosts a two-page pager of verticals (index 0 checks rbCarshare, index 1 checks rbLeasing) and
 * turns view-model events into navigation. onViewCreated wires the radio group and profile button,
 * then subscribes to the view model's LiveData. The pager adapter is created lazily by
 * showVerticalTabs, which runs on closeEvent, from the tab-select methods when no adapter exists,
 * or on view recreation once verticalsShown is set. The selected page index is kept in the
 * adapter, and syncTabSelection reapplies it after the next layout. Reservation, leasing-order and
 * checkout events open a FlutterViewFragment only when HomeActivity.isPushRegistered returns true.
 */
package ae.velvolix.fragments.home.base

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.datamodel.nimbus.FeedBackDetail
import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.fragments.home.HomeFragment
import ae.velvolix.fragments.home.feedback.RatingBottomSheetFragment
import ae.velvolix.fragments.validation.VerticalType
import ae.velvolix.utils.setScreenSecure
import ae.velvolix.utils.showMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import unnamed.FragHomeBaseBinding
import unnamed.SharedPrefs
import unnamed.ToastHelper
import unnamed.VerticalsPagerAdapter

/**
 * Home screen hosting the carshare and leasing verticals in a pager.
 */
class HomeBaseFragment : DrawerItemBaseFragment() {

    lateinit var binding: FragHomeBaseBinding
    /**
     * Kept on the fragment instance rather than the view, so when the view is rebuilt (for example
     * after returning from the back stack) onViewCreated can recreate the tabs without waiting for
     * another closeEvent.
     */
    private var verticalsShown = false
    /**
     * The view model receives this fragment's arguments, or a bundle whose "vertical" is the
     * SUBSCRIPTION_LEASING value when there are none; its args are later handed to
     * VerticalsPagerAdapter.
     */
    val viewModel: HomeBaseViewModel by viewModel { parametersOf(arguments ?: bundleOf("vertical" to VerticalType.SUBSCRIPTION_LEASING.value)) }

    /** ================= For Overrides ================= */
    override fun getScreenName(): String = "HomeBaseFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragHomeBaseBinding.inflate(inflater, container, false)
        // Ties data-binding updates to the view lifecycle, so a destroyed view stops receiving
        // them.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? HomeActivity)?.setFullScreen(true, false)
        setupViews()
        observeViewModel()
        // Restores the pager and tab state for a view created after the tabs were first shown.
        if (verticalsShown){
            showVerticalTabs()
        }
    }

    /** ================= Functions ================= */

    fun refresh(){
        // The result is delivered through feedbackDetailData to showFeedbackSheet, not returned
        // here.
        viewModel.getFeeBackDetails()
    }

    override fun onBackPressed(): Boolean = false

    /** ================= Setup ================= */

    private fun setupViews() {
        binding.rbCarshare.text = SharedPrefs.getString("KEY_CARSHARE_TAB_LABEL")
        binding.rbLeasing.text = SharedPrefs.getString("KEY_LEASING_TAB_LABEL")
        // Swiping is off, so the page changes only through the tab-selection code below.
        binding.pager.isUserInputEnabled = false

        binding.rgVerticals.setOnCheckedChangeListener { _, checkedId ->
            onTabCheckedChanged(checkedId)
        }

        binding.btnProfile.setOnClickListener {
            onProfileClicked()
        }
    }

    private fun onTabCheckedChanged(checkedId: Int) {
        // Passes fromInteraction = false because the radio group itself fired this change, so
        // selectVertical does not call rgVerticals.check again.
        selectVertical(checkedId, fromInteraction = false)
    }

    private fun onProfileClicked() {
        // Logged through the HomeFragment at pager position 0; nothing is logged when the adapter
        // is missing or that page is not a HomeFragment.
        trackTabEvent("open_profile_revamp")
        try {
            hostActivityInterface.onFragmentAttached(ProfileMenuFragment(), true)
        }catch (e: Exception) {
            requireContext().showMessage(R.string.data_unavail)
        }
    }

    /** ================= Observers ================= */

    private fun observeViewModel(){
        // Only isLoading has its earlier observers cleared before it is observed again; the other
        // streams are simply observed.
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
        viewModel.isLoading.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.errorEvent.observe(viewLifecycleOwner){ error ->
            requireContext().showMessage(error)
        }
        viewModel.closeEvent.observe(viewLifecycleOwner){
            showVerticalTabs()
        }
        viewModel.leasingReservationData.observe(viewLifecycleOwner,::openReservation)
        viewModel.monthlyReservationData.observe(viewLifecycleOwner,::openLeasingOrder)
        viewModel.feedbackDetailData.observe(viewLifecycleOwner,::showFeedbackSheet)
        viewModel.routeData.observe(viewLifecycleOwner,::onVerticalSelected)
    }

    private fun openLeasingOrder(it: String?) {
        val activity = requireActivity() as HomeActivity
        // Without a registered push state, a toast is shown and nothing opens.
        if (activity.isPushRegistered()) {
            val fragment = FlutterViewFragment().apply {
                arguments = bundleOf("vertical" to "leasing_order")
            }
            hostActivityInterface.selectDrawerItem(fragment)
        } else {
            ToastHelper.showErrorMessage("Android System WebView not installed or needs update")
        }
    }

    private fun showFeedbackSheet(it: FeedBackDetail?) {
        // Feedback without a reservationId is ignored and does not touch the stored counter.
        if (it == null || it.reservationId == null) return

        // The sheet is shown at most three times per reservation: a new id stores count 1, the
        // same id then goes 1→2 and 2→3, and once the count is 3 this returns before showing.
        if (SharedPrefs.getString("reservationId") == it.reservationId) {
            if (SharedPrefs.getIntOrZero("KEY_FEEDBACK_COUNT") >= 3) return
            val count = SharedPrefs.getIntOrZero("KEY_FEEDBACK_COUNT") + 1
            SharedPrefs.storeValue("KEY_FEEDBACK_COUNT", count)
        } else {
            SharedPrefs.storeValue("reservationId", it.reservationId)
            SharedPrefs.storeValue("KEY_FEEDBACK_COUNT", 1)
        }

        // show can throw IllegalStateException, for example after the activity has saved its
        // state; the trace is printed and the sheet is skipped, although the counter has already
        // been updated.
        try {
            RatingBottomSheetFragment.newInstance(it).show(requireActivity().supportFragmentManager, "FeedBackSheetFragment")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }

    private fun onVerticalSelected(it : String?){
        // Only the SUBSCRIPTION_LEASING value switches tabs; any other route, including null, is
        // treated as a vin and goes to checkout.
        if (it == VerticalType.SUBSCRIPTION_LEASING.value){
            selectLeasingTab()
        }else{
            openCheckout(it)
        }
    }

    private fun onLoadingChanged(it: Boolean) {
        // The screen is marked secure for as long as loading is true.
        requireContext().setScreenSecure(it)
    }
    /** ================= SubFragment Control ================= */

    private fun openReservation(it : String?){
        val activity = requireActivity() as HomeActivity
        if (activity.isPushRegistered()) {
            val fragment = FlutterViewFragment().apply {
                // reservation_id is put into the bundle even when it is null.
                arguments = bundleOf("vertical" to "reservation","reservation_id" to it)
            }
            hostActivityInterface.selectDrawerItem(fragment)
        } else {
            ToastHelper.showErrorMessage("Android System WebView not installed or needs update")
        }
    }

    private fun trackTabEvent(action: String) {
        val adapter = binding.pager.adapter as? VerticalsPagerAdapter
        (adapter?.getFragmentAt(0) as? HomeFragment)?.trackBottomSheetEvent(action)
    }


    fun openCheckout(vin: String?) {
        val activity = requireActivity() as HomeActivity
        if (activity.isPushRegistered()) {
            val fragment = FlutterViewFragment().apply {
                arguments = bundleOf("vertical" to "checkout").apply {
                    // The literal route "checkout", in any letter case, adds no vin; for example
                    // "CHECKOUT" sends only vertical, while "ABC123" also puts vin = "ABC123".
                    if (vin != null && !vin.equals("checkout", true)) {
                        putString("vin", vin)
                    }
                }
            }
            hostActivityInterface.onFragmentAttached(fragment, true)
        } else {
            ToastHelper.showErrorMessage("WebView Not Installed on Current Device")
        }
    }

    /** ================= Tab Selection ================= */

    fun selectFirstTab() {
        binding.rbCarshare.isChecked = true
        // With no adapter yet, showVerticalTabs builds one, and the page then comes from the new
        // adapter's own selected index rather than from this call.
        if (binding.pager.adapter != null) {
            val adapter = binding.pager.adapter as? VerticalsPagerAdapter
            adapter?.setSelectedIndex(0)
            syncTabSelection()
            binding.pager.setCurrentItem(0)
        } else {
            showVerticalTabs()
        }
    }

    fun selectLeasingTab() {
        binding.rbLeasing.isChecked = true
        if (binding.pager.adapter != null) {
            val adapter = binding.pager.adapter as? VerticalsPagerAdapter
            adapter?.setSelectedIndex(1)
            syncTabSelection()
            binding.pager.setCurrentItem(1)
        } else {
            showVerticalTabs()
        }
    }

    /**
     * Show the leasing/carshare tab navigation and viewpager.
     * Also called by selectFirstTab/selectLeasingTab when adapter is not yet created.
     */
    fun showVerticalTabs() {
        binding.rlVerticals.visibility = View.VISIBLE
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter is built only once, so repeated calls keep the existing pages and their
        // saved index.
        if (binding.pager.adapter == null) {
            binding.pager.adapter = VerticalsPagerAdapter(this, viewModel.args)
        }
        syncTabSelection()
        verticalsShown = true
    }

    /**
     * Set visibility of the leasing/carshare tab section.
     */
    fun setVerticalsVisible(visible: Boolean) {
        binding.rlVerticals.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * After the next layout pass, moves the pager to the adapter's saved index and checks the matching tab.
     */
    fun syncTabSelection() {
        // Every call registers a new listener. It removes itself on the first layout callback, so
        // each call syncs exactly once.
        binding.rlVerticals.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rlVerticals.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val adapter = binding.pager.adapter as? VerticalsPagerAdapter
                // Falls back to page 0 when there is no adapter.
                val savedPosition = adapter?.getSelectedIndex() ?: 0
                binding.pager.setCurrentItem(savedPosition)
                // Any position other than 1 checks the carshare button.
                if (binding.pager.currentItem == 1) {
                    binding.rbLeasing.isChecked = true
                } else {
                    binding.rbCarshare.isChecked = true
                }

            }
        })
    }

    fun selectVertical(vertical: Int, fromInteraction: Boolean) {
        // Only rb_home_delivery selects page 1 and logs a tab event; every other id selects page 0
        // without logging.
        if (vertical == R.id.rb_home_delivery) {
            val adapter = binding.pager.adapter as? VerticalsPagerAdapter
            adapter?.setSelectedIndex(1)
            binding.pager.setCurrentItem(1, true)
            trackTabEvent("click_home_delivery_tab")
            if (fromInteraction) {
                // Programmatic calls also check the radio button, which fires the group's
                // listener, and that listener re-enters here with fromInteraction = false.
                binding.rgVerticals.check(vertical)
            }
        } else {
            val adapter = binding.pager.adapter as? VerticalsPagerAdapter
            adapter?.setSelectedIndex(0)
            binding.pager.setCurrentItem(0, true)
        }
    }
}
