/*
 * Shows the signed-in user's reservations as a paged list split into sections. Pages are fetched
 * through ReservationsLoader starting at page zero and appended to one shared reservations list,
 * which both the adapter and the section decoration read. The endless scroll listener requests
 * further pages until totalPages is reached. Tapping a row routes by reservation state to the home
 * screen, a fresh HomeActivity or TripDetailFragment, which can report back a position to drop
 * from the list.
 */
package ae.velvolix.fragments.tripview

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.fragments.MainFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import unnamed.Analytics
import unnamed.AppUtils
import unnamed.DividerDecoration
import unnamed.EndlessScrollListener
import unnamed.ItemClickListener
import unnamed.LoadingDialogHelper
import unnamed.ReservationsLoader
import unnamed.SectionDecoration
import unnamed.SessionManager
import unnamed.TripsAdapter

class TripViewFragment : BaseFragment(), ItemClickListener {
    private lateinit var recyclerView: RecyclerView
    /**
     * Set from the loader's Int argument on each successful fetch; currentPage is zero-based, so
     * valid pages run from 0 to totalPages - 1.
     */
    private var totalPages: Int = 0
    private var currentPage: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: TripsAdapter? = null
    /**
     * The same list instance is handed to the adapter and the section callback, so every change
     * here must be followed by the matching adapter notify call.
     */
    private val reservations = ArrayList<CurrentReservation>()

    override fun getScreenName(): String = "TripViewFragment"

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // 106 is the request code given to TripDetailFragment in onItemClick; a returned
            // position indexes this list, placeholder row included.
            if (requestCode == 106) {
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("position")) {
                    try {
                        val position = data.getIntExtra("position", -1)
                        if (position >= 0) {
                            reservations.removeAt(position)
                            adapter!!.notifyItemRemoved(position)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_trip_view, parent, false)
        recyclerView = view.findViewById(R.id.rv_trip_view)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("screen_view_all_trips")
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        val dividerItemDecoration = DividerDecoration(requireActivity(), R.drawable.divider)
        recyclerView.addItemDecoration(dividerItemDecoration)

        val sectionItemDecoration =
            SectionDecoration(
                resources.getDimensionPixelSize(R.dimen._50sdp),
                true,
                createSectionCallback(reservations)
            )
        recyclerView.addItemDecoration(sectionItemDecoration)
        recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager!!) {
            override fun onLoadMore(pPageNo: Int) {
                if (!AppUtils.isNetworkAvailable(requireActivity())) {
                    Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
                    return
                }

                // With totalPages 3, pages 0, 1 and 2 get loaded; at currentPage 2 the check fails
                // and no more pages are requested. The network check above runs first, so the page
                // counter never advances while offline.
                if (currentPage < totalPages - 1) {
                    currentPage++
                    recyclerView.stopScroll()
                    fetchTrips()
                }
            }
        })

        // The adapter outlives the view, so a recreated view reattaches it with its loaded rows
        // instead of fetching page zero again.
        if (adapter != null) recyclerView.adapter = adapter
        else fetchTrips()
    }

    override fun onItemClick(view: View, obj: Any?, position: Int) {
        try {
            if (obj is CurrentReservation) {
                // The 'none' state marks the placeholder row added in ensureAdapter.
                if (obj.state == "none") {
                    MainFragment.needsRefresh = true
                    navigator().goHome(true)
                } else if (obj.productTypeCode in listOf(
                        "monthly_unlimited",
                        "short_term_leasing"
                    ) && obj.state != "ended"
                ) {
                    // Open monthly or leasing reservations restart HomeActivity as a new, cleared
                    // task, with launchedFromTrips set first.
                    App.launchedFromTrips = true
                    startActivity(Intent(requireContext(), HomeActivity::class.java).apply {
                        putExtra("value", true)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    })
                } else if (obj.state == "usage_started") {
                    MainFragment.needsRefresh = true
                    navigator().goHome(true)
                } else {
                    // Any other reservation opens its details, passing whether it ended; a removal
                    // comes back through onActivityResult.
                    navigator().navigateTo(TripDetailFragment.newInstance(obj, (obj.state == "ended")).apply {
                        setTargetFragment(this@TripViewFragment, 106)
                    }, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createSectionCallback(reservations: List<CurrentReservation>): SectionDecoration.SectionCallback {
        return object : SectionDecoration.SectionCallback {
            override fun isSectionHeader(position: Int): Boolean {
                // The first row always starts a section; after that a header appears only where
                // the row switches between ended and not ended.
                if (position == 0) return true
                try {
                    val currentStatus: String? = reservations[position].state
                    val previousStatus: String? = reservations[position - 1].state
                    // Example: with row 0 the 'none' placeholder and row 1 'ended', false != true
                    // puts a header at row 1; two ended rows in a row give none. An out-of-range
                    // position is caught and treated as no header.
                    return (currentStatus == "ended") != (previousStatus == "ended")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }

            override fun getSectionTitle(position: Int): CharSequence {
                try {
                    // Titles are resolved only while the fragment has an activity; otherwise an
                    // empty title is returned.
                    if (activity != null || isAdded) {
                        val status: String? = reservations[position].state
                        return if (status == "ended") activity?.getString(R.string.past_trips)!! else activity?.getString(
                            R.string.current_trips
                        )!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return ""
            }
        }
    }

    private fun fetchTrips() {
        // Guards against loads requested after the fragment has left its activity.
        if (activity == null) return
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        }
        val user = SessionManager.getInstance().user
        if (user == null || !SessionManager.getInstance().isLoggedIn) {
            return
        }
        // The dialog opened here is closed in onTripsFetched on every outcome.
        LoadingDialogHelper.showLoading(activity)
        // On success the loader's Int argument is taken as the total page count.
        val loader = ReservationsLoader { code, msg, reservations ->
            onTripsFetched(
                code,
                msg,
                reservations
            )
        }
        loader.load(currentPage)
    }

    private fun onTripsFetched(
        code: String?,
        msg: Int,
        reservations: ArrayList<CurrentReservation>?
    ) {
        // 'NIM-0' is the only code treated as success, and each successful response refreshes the
        // total page count.
        if (code == "NIM-0") {
            this.totalPages = msg
            if (reservations != null) {
                try {
                    // An empty list means this is the first page, which also builds the adapter;
                    // later pages are appended. Example: 11 rows and a page of 10 give
                    // notifyItemRangeInserted(11, 10).
                    if (this.reservations.size == 0) {
                        this.reservations.addAll(reservations)
                        ensureAdapter()
                    } else {
                        val positionStart = this.reservations.size
                        this.reservations.addAll(this.reservations.size, reservations)
                        adapter!!.notifyItemRangeInserted(positionStart, reservations.size)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (currentPage > 0) {
            // A failed page is rolled back, so the next scroll asks for the same page again.
            currentPage--
        }
        LoadingDialogHelper.hideLoading()
    }

    private fun ensureAdapter() {
        try {
            // Leading placeholder entry shown when there is no ongoing trip
            if (reservations.size == 0 || reservations[0].state == "ended" || reservations[0].state == "usage_ended") {
                // Inserted before the adapter is created, so row 0 renders as the placeholder; its
                // 'none' state sends clicks home and counts as not ended for section headers.
                val addNew = CurrentReservation()
                addNew.state = "none"
                reservations.add(0, addNew)
            }
            // The adapter is created once and keeps referencing reservations, so later appends
            // only need notify calls.
            if (adapter == null) {
                adapter = TripsAdapter(requireContext(), reservations, this)
                recyclerView.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
