/*
 * Lets the user pick a product, a duration and a radius in three spinners and then start or cancel
 * a proximity search through ProximityDetector. Whether a search is running comes from the stored
 * "snapper_id" preference, and that flag sets the button's colour and text and whether the
 * spinners can be used. onCreateView inflates the binding, onActivityCreated wires adapters and
 * listeners, and onResume asks for a status refresh when an id is stored. Spinner callbacks keep
 * the duration and radius fields current and capture the selected row views so they can be
 * restyled.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.activity.BaseActivity
import ae.velvolix.base.BaseFragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.appboy.models.outgoing.AppboyProperties
import unnamed.AppUtils
import unnamed.EventTracker
import unnamed.FragmentSnapperBinding
import unnamed.LoadingDialogHelper
import unnamed.PrefsStore
import unnamed.ProximityDetector

class SnapperFragment: BaseFragment(), View.OnClickListener, AdapterView.OnItemSelectedListener{

    /**
     * True while a non-blank snapper_id is stored; it switches the button between start and stop.
     */
    private var isSearching = false
    /**
     * Set once, after all three spinners have reported a selection.
     */
    private var spinnersReady = false
    private var binding: FragmentSnapperBinding? = null
    /**
     * Slot 0 holds the product row, slot 1 the radius row and slot 2 the duration row; empty slots
     * are skipped when styling.
     */
    val spinnerViews = arrayOfNulls<TextView>(3)
    /**
     * 500 matches radius position 0, and duration 1 matches position 0, since duration is
     * position+1.
     */
    private var radius = 500
    private var duration = 1

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onResume() {
        super.onResume()

        // Refreshes with status 1 whenever an id is stored, so the button reflects the search
        // after returning to the screen.
        if (PrefsStore.getString("snapper_id").trim().isNotEmpty())
            requestProximity(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventTracker.logEvent("screen_proximity_detector")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Country "sa", in any case, hides the spinners and any other non-empty code shows them;
        // an empty code leaves the layout as inflated, and a hidden container makes the search use
        // "HYB".
        if (!TextUtils.isEmpty(PrefsStore.getString("countryCode"))) {
            if (PrefsStore.getString("countryCode").equals("sa", true)) {
                binding!!.spinnerContainer.visibility = View.GONE
            } else {
                binding!!.spinnerContainer.visibility = View.VISIBLE
            }
        }

        try {
            // A null product adapter means this view has not been wired yet, so listeners and
            // adapters are not set twice on the same view.
            if (activity != null && binding!!.productSpinner.adapter == null) {

                binding!!.productSpinner.onItemSelectedListener = this
                binding!!.durationSpinner.onItemSelectedListener = this
                binding!!.radiusSpinner.onItemSelectedListener = this

                var adapter = ArrayAdapter(requireActivity(), R.layout.item_drop_down,
                    resources.getStringArray(R.array.product)).also { adapter ->
                    adapter.setDropDownViewResource(R.layout.item_sort)
                }
                binding!!.productSpinner.adapter = adapter

                adapter = ArrayAdapter(requireActivity(),
                    R.layout.item_drop_down, resources.getStringArray(R.array.hours)).also { adapter ->
                    adapter.setDropDownViewResource(R.layout.item_sort)
                }
                binding!!.durationSpinner.adapter = adapter

                adapter = ArrayAdapter(requireActivity(),
                    R.layout.item_drop_down, resources.getStringArray(R.array.radius)).also { adapter ->
                    adapter.setDropDownViewResource(R.layout.item_sort)
                }
                binding!!.radiusSpinner.adapter = adapter

                binding!!.btnFind.setOnClickListener(this)

                // The initial state is read from the preferences before the button is first
                // styled.
                isSearching = PrefsStore.getString("snapper_id").trim().isNotEmpty()
                updateButton()
            }

        } catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_snapper, container, false)
        return binding!!.root
    }

    override fun onClick(view: View) {
        try {
            // When idle it logs the chosen product position, radius and duration and sends status
            // 2; while searching it sends status 3.
            if (view.id == R.id.btn_find) {
                if (!isSearching) {
                    val properties = AppboyProperties()
                    properties.addProperty(
                        "product_type",
                        binding!!.productSpinner.selectedItemPosition
                    )
                    properties.addProperty("distance", radius)
                    properties.addProperty(
                        "duration",
                        duration
                    )
                    EventTracker.logEvent(
                        "cta_proximity_detector_request",
                        properties
                    )

                    requestProximity(2)
                } else {
                    EventTracker.logEvent("cta_proximity_detector_cancel_request")
                    requestProximity(3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        try {

            when(adapterView.id){
                R.id.sv_duration -> {
                    // The third entry, position 2, gives a duration of 3.
                    duration = position+1
                    spinnerViews[2] = view as TextView
                }
                R.id.sv_radius -> {
                    // Position 0 gives 500 and every other position gives 700.
                    radius = if (position==0) 500 else 700
                    spinnerViews[1] = view as TextView
                }
                else -> spinnerViews[0] = view as TextView

            }

            // Styling waits until all three row views exist, so the first updateButton restyles
            // each of them.
            if (!spinnersReady && spinnerViews[0] != null && spinnerViews[1] != null && spinnerViews[2] != null){
                spinnersReady = true
                updateButton()
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Idle shows green and the find text, searching shows red and the stop text, and the spinners
     * are disabled while searching.
     */
    private fun updateButton(){
        if (activity!=null){

            try {
                binding!!.btnFind.background = ContextCompat.getDrawable(requireActivity(),
                    if (isSearching) R.drawable.button_red else R.drawable.button_green
                )
                binding!!.btnFind.text = getString(if (isSearching) R.string.stop_looking else R.string.find_an_ekar)

                setControlsEnabled(!isSearching)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    private fun updateViewStyles(isEnabled: Boolean) {
        if (activity==null)
            return

        for (view in spinnerViews){
            try {
                view?.setTextColor(ContextCompat.getColor(requireActivity(), if(isEnabled) R.color.header_primary else R.color.gray_7))
                view?.background = ContextCompat.getDrawable(requireActivity(), if(isEnabled) R.drawable.button_gray_border else R.drawable.button_gray_disabled_border)
                view?.setCompoundDrawablesWithIntrinsicBounds(0,0, if (isEnabled) R.drawable.ic_arrow_down else R.drawable.ic_arrow_down_gray, 0)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    private fun setControlsEnabled(isEnabled: Boolean) {
        try {
            binding!!.productSpinner.isEnabled = isEnabled
            binding!!.radiusSpinner.isEnabled = isEnabled
            binding!!.durationSpinner.isEnabled = isEnabled

            updateViewStyles(isEnabled)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    // checkStatus: 1 refreshes a running search, 2 starts one, 3 cancels it
    private fun requestProximity(checkStatus: Int) {
        // The network check comes first; either failure returns before the loading dialog is
        // shown.
        if (!AppUtils.isNetworkAvailable(requireActivity())){
            Toast.makeText(activity, getString(R.string.net_unavail), Toast.LENGTH_LONG).show()
            return
        } else if (!AppUtils.isPermissionGranted(BaseActivity.locationPermission)){
            permissionDialog().show()
            return
        }

        try {
            // This dialog is hidden in the callback or, if starting the search throws, in the
            // catch below.
            LoadingDialogHelper.show(activity)

            val fragment = this

            ProximityDetector { resultCode: String, requestId: Int ->
                try {
                    // "NIM-0" marks a successful request
                    if (resultCode == "NIM-0") {
                        if (checkStatus == 3)
                            EventTracker.logEvent("cta_proximity_detector_cancel_success")
                        else
                            EventTracker.logEvent("cta_proximity_detector_request_success")

                        // After success the state is re-read from the stored id instead of being
                        // derived from checkStatus.
                        fragment.isSearching =
                            PrefsStore.getString("snapper_id").length > 0
                    } else {

                        if (checkStatus == 3)
                            EventTracker.logEvent("cta_proximity_detector_cancel_failure")
                        else
                            EventTracker.logEvent("cta_proximity_detector_request_failure")
                    }
                    // Runs on success and on failure, so the button always matches isSearching.
                    fragment.updateButton()

                } catch (e: Exception){e.printStackTrace()}

                // Outside the inner try, so the dialog closes even if handling the result throws.
                LoadingDialogHelper.hide()
            }.search(checkStatus, if (binding!!.spinnerContainer.visibility==View.GONE) "HYB" else getSearchMode(binding!!.productSpinner.selectedItemPosition), duration, radius)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LoadingDialogHelper.hide()
        }
    }

    /**
     * Maps product positions 0 to 2 to mode codes; any other position gives an empty string.
     */
    fun getSearchMode(position: Int): String {
        return when(position){
            0 -> "PPM"
            1 -> "LTM"
            2 -> "HYB"
            else -> ""
        }
    }

    override fun getScreenName(): String = "SnapperFragment"

    override fun onBackPressed(): Boolean {
        return false
    }
}
