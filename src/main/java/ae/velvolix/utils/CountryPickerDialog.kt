/*
 * Shows a full-screen dialog that lists countries, narrows the list as the user types, and reports
 * a tap back to a registered listener. onCreateView inflates the layout, loads every country into
 * allCountries and a copy into filteredCountries, and adds a text watcher that reruns
 * filterCountries after each edit. Callers set the listener and type through the setters. Each
 * selection is handed back with that type, and the dialog then closes itself.
 */
package ae.velvolix.utils

import ae.velvolix.R
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.CountryAdapter
import unnamed.CountryPickerListener
import unnamed.Country2
import unnamed.ProductTypeFormatter
import unnamed.ViewBinder
import java.util.Locale

class CountryPickerDialog : DialogFragment(), ViewBinder {
    private var recyclerView: RecyclerView? = null
    private var adapter: CountryAdapter? = null
    /**
     * The full, unfiltered list: filled once in loadCountries and only read afterwards when
     * filtering.
     */
    private val allCountries: MutableList<Country2> = ArrayList()
    private var listener: CountryPickerListener? = null
    /**
     * A value the caller supplies, returned unchanged with every selection so one listener can
     * tell pickers apart; it defaults to 0.
     */
    private var type = 0

    /**
     * This is the same list instance passed to CountryAdapter, so filtering clears and refills it
     * in place instead of assigning a new list.
     */
    private val filteredCountries: MutableList<Country2> = ArrayList()

    /**
     * Must run after recyclerView is assigned, because the !! dereferences below throw otherwise;
     * it does nothing while the fragment has no activity.
     */
    private fun loadCountries() {
        if (activity != null) {
            allCountries.addAll(ProductTypeFormatter.loadCountries(requireActivity()))
            filteredCountries.addAll(allCountries)
            adapter = CountryAdapter(requireActivity(), filteredCountries, this)
            recyclerView!!.setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            recyclerView!!.layoutManager = linearLayoutManager
            recyclerView!!.adapter = adapter
        }
    }

    /**
     * Rebuilds filteredCountries with every country whose name contains the query, ignoring case;
     * for example "uni" keeps a name containing "United". Lowercasing both sides with
     * Locale.ENGLISH keeps matching independent of the device language.
     */
    fun filterCountries(searchQuery: String) {
        try {
            filteredCountries.clear()
            for (country in allCountries) {
                if (country.name.lowercase(Locale.ENGLISH)
                        .contains(searchQuery.lowercase(Locale.ENGLISH))
                ) {
                    filteredCountries.add(country)
                }
            }
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setListener(listener: CountryPickerListener) {
        this.listener = listener
    }

    fun setType(mCurrentType: Int) {
        type = mCurrentType
    }

    /**
     * ViewBinder callback passed to CountryAdapter as this; it notifies the listener only when one
     * is set and obj is a Country2, but dismisses the dialog in either case.
     */
    override fun bind(v: View, obj: Any?, position: Int) {
        try {
            if (listener != null && obj is Country2) {
                listener!!.onCountrySelected(obj, type)
            }
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.country_picker, container, false)
        val searchText: EditText = v.findViewById<EditText>(R.id.country_code_picker_search)!!
        searchText.isFocusable = true
        searchText.setText("");
        recyclerView = v.findViewById<RecyclerView>(R.id.countries_recycler_view)
        loadCountries()
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                filterCountries(s.toString())
            }
        })
        return v
    }

    /**
     * Widens the dialog window to MATCH_PARENT in both width and height, replacing the default
     * dialog size.
     */
    override fun onStart() {
        super.onStart()
        if (getDialog() != null && getDialog()!!.window != null) {
            val window = if (getDialog() != null) getDialog()!!.window else null
            val params = window?.attributes
            if (params != null) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT
            }
            if (params != null) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            if (getDialog() != null && getDialog()!!.window != null) {
                getDialog()!!.window!!.attributes = params
            }
        }
    }

    companion object {
        fun newInstance(): CountryPickerDialog {
            return CountryPickerDialog()
        }
    }
}
