/*
 * Shows trips as a paged, sectioned list with a local search box and a row of horizontal filter
 * chips. Results reach the screen through the injected view model's filters and trips LiveData,
 * which feed onFiltersLoaded and onTripDataLoaded. listItems is the unfiltered master copy of
 * every loaded row, while the adapter may show a searched subset. The paging fields are shared by
 * onTripDataLoaded, reloadTrips and the scroll listener, so the next page is requested only when
 * no request is in flight. Applying or clearing filters starts again at page zero through
 * reloadTrips.
 */
package ae.velvolix.fragments.tripview

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.adapter.TripListAdapter
import ae.velvolix.adapter.TripViewListItemRevamp
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.datamodel.nimbus.TripViewDataModel
import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.fragments.home.base.HomeBaseFragment
import ae.velvolix.fragments.home.filter.FilterSheetFragment
import ae.velvolix.lease.filter.model.remote.Filters
import ae.velvolix.utils.LoadingDialog
import ae.velvolix.utils.dpToPx

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.koin.android.ext.android.inject

import unnamed.AppSession
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import unnamed.ItemDividerDecoration
import unnamed.EndlessScrollListener
import unnamed.TripFilterAdapter
import unnamed.FontLoader
import unnamed.NetworkUtils
import unnamed.RemoteConfigReader
import unnamed.SharedPrefs
import unnamed.SpacingItemDecoration
import unnamed.ToastHelper
import unnamed.FragmentTripViewRevampBinding
import androidx.webkit.WebViewCompat

/**
 * Fragment displaying the user's trip list in the revamped UI.
 */
class TripViewFragmentRevamp : DrawerItemBaseFragment() {

    /**
     * Set in onAttach and cleared by the first page-zero result, so the shimmer is hidden and the
     * search and filter rows are revealed only once per attach.
     */
    private var firstLoad = false
    private var totalPages = 0
    /**
     * Index of the next page to request; it rises by one after each page-zero result and each
     * non-empty appended page, so after page 0 arrives it is 1.
     */
    private var currentPage = 0
    /**
     * True only between a scroll-triggered request and its result, which lets onTripDataLoaded
     * tell an appended page from any other emission.
     */
    private var isLoadingPage = false
    /**
     * Set when a requested page comes back with no rows; onLoadMore stops asking until a reset
     * clears it.
     */
    private var reachedEnd = false
    /**
     * Set after a filter is applied and cleared by the next trips result, so onLoadMore does
     * nothing while the reload is pending.
     */
    private var isRefreshing = false

    // ViewBinding instance cleared in onDestroyView.
    private var binding: FragmentTripViewRevampBinding? = null
    /**
     * Created in onCreateView before observers are registered, because onTripDataLoaded and
     * reloadTrips use it directly.
     */
    private lateinit var adapter: TripListAdapter
    private var filterAdapter: TripFilterAdapter? = null
    /**
     * Rows from all pages in load order, with headers and items interleaved; search always filters
     * from this list, never from the adapter's contents.
     */
    private val listItems = mutableListOf<TripViewListItemRevamp>()
    /**
     * Kept so reloadTrips can reset the listener's paging count.
     */
    private var scrollListener: PaginationScrollListener? = null

    private val viewModel: TripsViewModel by inject()

    override fun getScreenName() = "TripViewFragmentRevamp"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        firstLoad = true
    }

    /**
     * Inflate the layout and configure toolbar.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTripViewRevampBinding.inflate(inflater, container, false)
        setupToolbar()
        adapter = TripListAdapter { trip, isActive ->
            handleTripClick(trip, isActive)
        }
        // toMutableList hands the adapter a separate list, so later adapter changes don't alter
        // listItems; on a recreated view this restores rows already loaded.
        adapter.setItems(listItems.toMutableList())
        binding?.tripsRecycler?.apply {
            adapter = this@TripViewFragmentRevamp.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    ItemDividerDecoration(
                        requireContext(),
                        R.color.border_color_secondary,
                        1f,
                        16f,
                        0f
                    )
                )
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
            // Built from the layout manager set just above; the listener's constructor casts it to
            // LinearLayoutManager.
            val listener = PaginationScrollListener(layoutManager)
            scrollListener = listener
            addOnScrollListener(listener)
        }
        setupSearchView()
        // Observers are registered after the adapter and recycler exist, since trip results go
        // straight into the adapter.
        setupObservers()
        // The filter sheet answers under this screen's name.
        FilterSheetFragment.listen(this, getScreenName(), { viewModel.filters.value }, ::afterFilterApplied)
        // currentPage is 0 on the first creation of the view.
        viewModel.getFilters(currentPage)
        return binding!!.root
    }

    /**
     * Handles a click on a trip item; inactive trips open their details.
     */
    private fun handleTripClick(trip: TripViewDataModel.TripItem, isActive: Boolean) {
        if (isActive) {
            hostActivityInterface.setDrawerLocked(true)
        } else {
            // The detail screen depends on whether a WebView package is available; see
            // createTripDetailsFragment.
            val fragment = createTripDetailsFragment(trip.id)
            hostActivityInterface.showFragment(fragment, true)
        }
    }

    /**
     * Clean up binding when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * If a WebView package is found, marks the session verified and returns FlutterViewFragment
     * with vertical "reservation_details" and the id as text, so id 42 becomes "42". Otherwise it
     * shows an error toast and returns HomeBaseFragment with the activity intent's "link" bundle,
     * which is null when that extra is absent.
     */
    fun createTripDetailsFragment(id: Int): DrawerItemBaseFragment {
        val flutter = isWebViewInstalled()
        val fragment: DrawerItemBaseFragment
        if (flutter) {
            AppSession.INSTANCE.setVerified(true)
            fragment = FlutterViewFragment()
            fragment.arguments = bundleOf(
                "vertical" to "reservation_details",
                "reservationId" to id.toString()
            )
        } else {
            ToastHelper.showErrorMessage("Android System WebView not installed or needs update")
            fragment = HomeBaseFragment()
            fragment.arguments = requireActivity().intent.getBundleExtra("link")
        }
        return fragment
    }

    /**
     * Any exception from the lookup counts as not installed, and so does a null package.
     */
    private fun isWebViewInstalled(): Boolean {
        return try {
            WebViewCompat.getCurrentWebViewPackage(requireContext()) != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Marks a refresh so paging pauses until the reload's first result arrives.
     */
    private fun afterFilterApplied(query: String) {
        isRefreshing = true
        reloadTrips()
    }

    /**
     * A new chip adapter is built on every filters emission, using the currency stored in shared
     * preferences.
     */
    private fun setFilterList(filtersList: Filters) {
        filterAdapter =
            TripFilterAdapter(
                requireContext(),
                SharedPrefs.getString("key_content_currency"),
                filtersList.filtersList
            ) { onFilterItemClick(it) }

        binding?.filtersRecycler?.adapter = filterAdapter

    }

    /**
     * resetFilter returns the filter's earlier state, and its currency is overwritten from
     * preferences. The sheet is tagged with this screen's name, so its result comes back through
     * the listener registered in onCreateView.
     */
    private fun onFilterItemClick(filterType: String) {
        val previousFilter = viewModel.resetFilter(filterType)
        previousFilter.currency = SharedPrefs.getString("key_content_currency")
        val dialogFragment =
            FilterSheetFragment.newInstance(filterType, true, previousFilter, getScreenName())

        dialogFragment.showNow(requireActivity().supportFragmentManager, "filter_dialog_fragment")
    }

    private fun onFiltersLoaded(filtersList: Filters?) {
        // Throws if the filters LiveData emits null.
        setFilterList(filtersList!!)
    }

    private fun onTripDataLoaded(data: TripViewDataModel.TripData) {
        // Captured before clearing, so the branches below can tell whether this result answers a
        // scroll request.
        val wasLoadingPage = isLoadingPage
        isLoadingPage = false
        totalPages = data.totalPages

        val newItems = mutableListOf<TripViewListItemRevamp>()
        // Empty sections are skipped. A header is added only if listItems has no header with that
        // title, so a section that continues onto the next page is not headed twice.
        data.trips.filter { it.items.isNotEmpty() }.forEach { section ->
            if (listItems.none { it is TripViewListItemRevamp.Header && it.title == section.title }) {
                newItems.add(TripViewListItemRevamp.Header(section.title))
            }
            newItems.addAll(
                section.items.map { TripViewListItemRevamp.Item(it, section.isActive) }
            )
        }
        // Only Item rows count; a result made only of headers still shows the empty state.
        val hasItems = newItems.any { it is TripViewListItemRevamp.Item }
        // Page zero replaces the whole list and an awaited page is appended. Any other result
        // changes only isRefreshing and the loading dialog.
        if (currentPage == 0) {
            listItems.clear()
            adapter.setItems(newItems)
            listItems.addAll(newItems)
            currentPage++
            reachedEnd = false
            binding?.emptyStateView?.visibility =
                if (hasItems) View.GONE else View.VISIBLE
            binding?.tripsRecycler?.visibility =
                if (hasItems) View.VISIBLE else View.GONE
            if (firstLoad) {
                firstLoad = false
                binding?.shimmerView?.visibility = View.GONE
                binding?.searchView?.visibility = (if (hasItems) View.VISIBLE else View.GONE)
                binding?.filtersRecycler?.visibility = (if (hasItems) View.VISIBLE else View.GONE)
            }
        } else if (wasLoadingPage) {
            if (newItems.isNotEmpty()) {
                listItems.addAll(newItems)
                // With an active query, appending raw rows would show unmatched trips. Clearing
                // and restoring the query makes onQueryTextChange run again over the larger
                // listItems.
                val query = binding?.searchView?.query?.toString().orEmpty()
                if (query.isEmpty()) {
                    adapter.addItems(newItems)
                } else {
                    binding?.searchView?.setQuery("", false)
                    binding?.searchView?.setQuery(query, false)
                }
                currentPage++
                reachedEnd = false
            } else {
                // An empty page ends paging.
                reachedEnd = true
            }
        }

        // Cleared for every result, including ones that match neither branch.
        isRefreshing = false
        LoadingDialog.dismiss()
    }

    /**
     * Clears the current search and filters, then refreshes the list.
     */
    private fun onClearFiltersClick(view: View) {
        // Emptying the query first makes the search listener show all loaded rows before the
        // reload.
        binding?.searchView?.setQuery("", false)
        binding?.searchView?.clearFocus()
        // Every filter is marked selected, only options whose key equals the filter's defaultValue
        // are selected, and entered values are cleared.
        viewModel.filters.value?.filtersList?.forEach { filter ->
            filter.isSelected = true
            filter.optionList?.forEach { option ->
                option.isSelected = option.key == filter.defaultValue
                option.isUiSelected = option.key == filter.defaultValue
                option.selectedValue = null
                option.uiSelectedValue = null
            }
        }
        reloadTrips()
    }

    /**
     * Navigates to home screen.
     */
    private fun onOpenHomeClick(view: View) {
        // NEW_TASK combined with CLEAR_TASK replaces the current task with a fresh HomeActivity,
        // which receives "value" set to false.
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.putExtra("value", false)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Forwards the toolbar back click to the activity's back press dispatcher.
     */
    private fun onNavigateBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Sets up the toolbar for fullscreen mode.
     */
    private fun setupToolbar() {
        // Full-screen mode is set only when hosted by HomeActivity, but the cast below requires
        // any host to be an AppCompatActivity.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).setFullScreen(true, false)
        }
        val appCompatActivity = requireActivity() as AppCompatActivity
        // Needs binding, which is why onCreateView inflates it before calling this.
        appCompatActivity.setSupportActionBar(binding?.toolbar)
        val actionBar = appCompatActivity.supportActionBar
        if (actionBar != null) {
            val title = appCompatActivity.getString(R.string.my_trips)
            actionBar.title = title
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        binding?.toolbar?.setNavigationOnClickListener({ view ->
            this.onNavigateBackClick(
                view
            )
        })
    }

    /**
     * Sets currentPage to 0 so the next result takes the replace branch in onTripDataLoaded. The
     * loading dialog shown here is dismissed there. Resetting the scroll listener lets its count
     * start over with the new list.
     */
    fun reloadTrips() {
        currentPage = 0
        listItems.clear()
        adapter.clearItems()
        reachedEnd = false
        LoadingDialog.show(requireContext())
        viewModel.getAvailableTrips(currentPage)
        filterAdapter?.refreshFilters()
        scrollListener?.reset()
    }

    /**
     * Observes filter and trip list liveData.
     */
    fun setupObservers() {
        // Dismissed by the first trips result in onTripDataLoaded.
        LoadingDialog.show(requireContext())
        val recyclerView = binding?.filtersRecycler
        recyclerView?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(
                recycler.context,
                RecyclerView.HORIZONTAL,
                false
            )
            recycler.setHasFixedSize(true)
            // Adds the spacing only if the recycler has no decoration yet, so it is not added
            // twice.
            if (recycler.itemDecorationCount == 0) {
                recycler.addItemDecoration(
                    SpacingItemDecoration(4.dpToPx, true, false, false)
                )
            }
        }
        // Tied to the view lifecycle, so callbacks stop after onDestroyView clears binding.
        viewModel.filters.observe(viewLifecycleOwner) { onFiltersLoaded(it) }
        viewModel.trips.observe(viewLifecycleOwner) { onTripDataLoaded(it) }
    }

    /**
     * Configure the SearchView UI.
     */
    fun setupSearchView() {
        // These ids are SearchView's own inner views and are used to restyle its text field and
        // search icon.
        val searchEditText = binding?.searchView?.findViewById<EditText>(R.id.search_src_text)
        searchEditText?.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_secondary_1))
        searchEditText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_secondary_1))
        searchEditText?.textSize = 14f
        val font = FontLoader.getFont(requireContext(), R.font.plus_jakarta_sans_regular)
        searchEditText?.typeface = font

        val magIcon = binding?.searchView?.findViewById<ImageView>(R.id.search_mag_icon)
        magIcon?.setImageResource(R.drawable.ic_search_trip)

        // Each remote-config text replaces the layout's text only when present; otherwise the
        // layout text stays.
        RemoteConfigReader.INSTANCE.tripHistoryContentData?.searchMessage?.let {
            binding?.searchView?.queryHint = it
        }
        RemoteConfigReader.INSTANCE.tripHistoryContentData?.noTripsMessage?.let {
            binding?.noTripsText?.text = it
        }
        RemoteConfigReader.INSTANCE.tripHistoryContentData?.carNotFoundMessage?.let {
            binding?.carNotFoundText?.text = it
        }
        RemoteConfigReader.INSTANCE.tripHistoryContentData?.applyCta?.let {
            binding?.bookCarButton?.text = it
        }
        RemoteConfigReader.INSTANCE.tripHistoryContentData?.searchAgainMessage?.let {
            binding?.searchAgainText?.text = it
        }
        RemoteConfigReader.INSTANCE.tripHistoryContentData?.clearSearchTag?.let {
            binding?.clearFiltersButton?.text = it
        }

        binding?.searchView
            ?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit to SearchView's default handling.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                /**
                 * Updates the item list based on the provided search text.
                 */
                override fun onQueryTextChange(newText: String?): Boolean {
                    // With nothing loaded the list is left as it is.
                    if (listItems.isEmpty()) return false

                    // Matching is case-insensitive, and an empty query matches every trip.
                    val searchText = newText.toString().lowercase()
                    val newfilteredList = mutableListOf<TripViewListItemRevamp>()
                    var currentHeader: TripViewListItemRevamp? = null
                    val sectionItems = mutableListOf<TripViewListItemRevamp>()

                    // Matching items collect under the current header, and a header is written
                    // only when its section has a match. For [Upcoming, Audi, BMW, Past, Kia] and
                    // query "a", the result is [Upcoming, Audi, Past, Kia].
                    listItems.forEach { item ->
                        when (item) {
                            is TripViewListItemRevamp.Header -> {
                                if (sectionItems.isNotEmpty()) {
                                    newfilteredList.add(currentHeader!!)
                                    newfilteredList.addAll(sectionItems)
                                    sectionItems.clear()
                                }
                                currentHeader = item
                            }

                            is TripViewListItemRevamp.Item -> {
                                val trip = item.trip
                                if (trip.name.lowercase().contains(searchText)) {
                                    sectionItems.add(item)
                                }
                            }
                        }
                    }
                    // Writes out the last section, which no later header would flush.
                    if (sectionItems.isNotEmpty() && currentHeader != null) {
                        newfilteredList.add(currentHeader!!)
                        newfilteredList.addAll(sectionItems)
                    }

                    val hasItems = newfilteredList.any { it is TripViewListItemRevamp.Item }
                    binding?.emptyStateView?.visibility =
                        if (hasItems) View.GONE else View.VISIBLE
                    binding?.tripsRecycler?.visibility =
                        if (hasItems) View.VISIBLE else View.GONE
                    // Only the adapter gets the filtered rows; listItems stays whole, so a wider
                    // query can restore trips.
                    adapter.setItems(newfilteredList)
                    return true
                }
            })

        binding?.clearFiltersButton?.setOnClickListener { v -> this.onClearFiltersClick(v) }

        binding?.bookCarButton?.setOnClickListener { v -> this.onOpenHomeClick(v) }
    }

    /**
     * Handles system back.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Endless scroll listener for loading more trip items.
     */
    private inner class PaginationScrollListener(layoutManager: RecyclerView.LayoutManager?) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
        /**
         * Ignores the page number passed in and requests the fragment's currentPage. With
         * totalPages 3 and currentPage 3, no request is made.
         */
        override fun onLoadMore(current_page: Int) {
            if (isRefreshing) return
            // Without a network, only a toast is shown and no state changes, so a later scroll can
            // try again.
            if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
                Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
                return
            }
            if (!isLoadingPage && !reachedEnd && currentPage < totalPages) {
                isLoadingPage = true
                viewModel.getAvailableTrips(currentPage)
            }
        }

        /**
         * The scroll-to-top button is hidden only while the first row is fully visible.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
            binding?.scrollToTopButton
                ?.setVisibility(if (firstPos == 0) View.GONE else View.VISIBLE)
        }
    }
}
