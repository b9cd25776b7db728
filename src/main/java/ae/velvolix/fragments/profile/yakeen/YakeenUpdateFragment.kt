/*
 * Collects a national ID number and a licence expiry date, checks them, and sends them through
 * YakeenUpdateVM to update the logged-in customer's profile. The first digit of the ID decides
 * which calendar the expiry date uses. A leading 1 sets idType to CITIZEN and opens a Hijri
 * picker; any other digit sets EXPAT and opens a Gregorian picker. Both pickers write the chosen
 * date back as day-month-year text, and buildUpdateParams converts that text to the server date
 * format according to idType. Editing the ID clears the date and resets idType, so the date has to
 * be picked again after each ID change. LiveData from the view model drives the progress dialog,
 * toasts, analytics events and the return to HomeActivity.
 */
package ae.velvolix.fragments.profile.yakeen

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.BaseBindingFragment
import ae.velvolix.utils.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.appboy.Appboy
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import unnamed.PrefsStore
import unnamed.AppUtils
import unnamed.DimensionUtils
import unnamed.FormatHelper
import unnamed.FragmentYakeenUpdateBinding
import unnamed.LoadingDialogHelper
import unnamed.SessionManager

class YakeenUpdateFragment : BaseBindingFragment<FragmentYakeenUpdateBinding>(),
    GregorianDatePickerDialog.OnDateSetListener,
    HijriDatePickerDialog.OnDateSetListener {

    private val appPrefs by inject<PrefsStore>()
    private val appboy by inject<Appboy>()
    override fun createBinding(inflater: LayoutInflater): FragmentYakeenUpdateBinding {
        return FragmentYakeenUpdateBinding.inflate(inflater)
    }

    /**
     * Holds idType, the only record of which calendar the text in expiryDateInput is written in;
     * the pickers set it and buildUpdateParams reads it.
     */
    val viewModel: YakeenUpdateVM by viewModel()


    /**
     * Returns null, after showing a toast, whenever a check fails; the update button calls the
     * view model only for a non-null map. It also returns null with no toast when no user is
     * logged in.
     */
    fun buildUpdateParams(): HashMap<String, Any?>? {
        if (SessionManager.getInstance().isLoggedIn()) {
            val id = binding.idNumberInput.text.toString().trim()
            if (id.isEmpty() || id.length < 10) {
                DimensionUtils.showToast(
                    requireActivity(),
                    getString(R.string.err_valid_id)
                )
                binding.idNumberInput.requestFocus()
                return null
            }
            val expiryDate = binding.expiryDateInput.text.toString().trim()
            // Both picker callbacks produce 10-character dd-MM-yyyy text, so anything shorter
            // means no date was picked.
            if (expiryDate.isEmpty() || expiryDate.length < 10) {
                DimensionUtils.showToast(
                    requireActivity(),
                    getString(R.string.err_select_expiry_date)
                )
                binding.expiryDateInput.requestFocus()
                return null
            }

            // The empty string means "no conversion succeeded". Every branch that fails to convert
            // leaves it empty, and the check below rejects it.
            var finalDate: String = ""
            when (viewModel.idType) {
                IdType.EXPAT -> {
                    // If convertDateString returns null, finalDate stays empty and the
                    // data_unavail toast is shown.
                    FormatHelper.convertDateString(expiryDate)?.let {
                        finalDate = it
                    }

                }
                IdType.CITIZEN -> {
                    // Citizens enter a Hijri date as dd-MM-yyyy
                    val dates = expiryDate.split("-")
                    if (dates.size == 3) {
                        // Example: text "05-09-1447" sets day 5, zero-based month 8 and year 1447
                        // on an Umm al-Qura calendar, and calendar.time then gives the matching
                        // Gregorian instant for serverDateFormat. The time of day is taken from
                        // the moment the calendar was created.
                        val calendar: Calendar = UmmalquraCalendar()
                        calendar[Calendar.DAY_OF_MONTH] = Integer.parseInt(dates[0])
                        calendar[Calendar.MONTH] = Integer.parseInt(dates[1]) - 1
                        calendar[Calendar.YEAR] = Integer.parseInt(dates[2])
                        finalDate = AppUtils.serverDateFormat.format(calendar.time)
                    }
                }
                // NONE means no date was picked since the last ID edit, so finalDate stays empty
                // and submission stops at the check below.
                IdType.NONE -> {
                }
            }

            if (finalDate.isEmpty()) {
                DimensionUtils.showToast(
                    requireContext(),
                    getString(R.string.data_unavail)
                )
                return null
            }
            val params = HashMap<String, Any?>()
            // login and country_code come from the session user through safe calls, so either may
            // be sent as null.
            params["login"] = SessionManager.getInstance().getUser()?.customer?.login
            params["country_code"] = SessionManager.getInstance().getUser()?.customer?.customerInfo?.countryCode
            params["national_id_number"] = id
            params["driver_license_expires_at"] = finalDate
            return params

        } else {
            return null
        }
    }

    private fun observeData() {
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                LoadingDialogHelper.show(requireContext())
            } else {
                LoadingDialogHelper.dismiss()
            }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            DimensionUtils.showToast(requireContext(), it)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // "NIM-0" marks a successful update
            if (it == "NIM-0") {
                Analytics.logEvent(appboy, "cta_update_yakeen_success")
                DimensionUtils.showToast(
                    requireActivity(),
                    getString(R.string.details_updated)
                )
                HomeActivity.start(requireActivity(), null)
            } else {
                // This branch also covers the empty string the view model sends when the call
                // itself fails. In that case errorEvent supplies the toast.
                Analytics.logEvent(appboy, "cta_update_yakeen_failure")
            }

        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(appboy, "screen_update_yakeen")
        binding.idNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any ID edit invalidates the date, because the new ID may call for the other
            // calendar. Clearing the text and resetting idType together keeps them consistent.
            override fun afterTextChanged(s: Editable?) {
                binding.expiryDateInput.setText("")
                viewModel.idType = IdType.NONE
            }

        })
        binding.expiryDateInput.setOnClickListener {
            // Clearing focus from the ID field first keeps any pending ID edit from landing after
            // the date has been chosen.
            binding.idNumberLayout.clearFocus()
            val id = binding.idNumberInput.text.toString().trim()
            if (id.isEmpty() || id.length < 10) {
                DimensionUtils.showToast(
                    requireContext(),
                    R.string.err_valid_id
                )
                return@setOnClickListener
            }
            // IDs starting with 1 belong to citizens, who use the Hijri calendar
            if (id.startsWith("1")) {
                viewModel.idType = IdType.CITIZEN
                showHijriPicker()
            } else {
                viewModel.idType = IdType.EXPAT
                showGregorianPicker()
            }
        }
        binding.updateButton.setOnClickListener {
            Analytics.logEvent(appboy, "cta_update_yakeen")
            buildUpdateParams()?.let {
                viewModel.updateUserDetail(it)
            }
        }
        observeData()
    }

    fun showGregorianPicker() {
        val maxCalendar = Calendar.getInstance()
        // This is one day past today. The lenient Calendar rolls past month end, for example the
        // 31st becomes the 1st of the next month. The value serves both as the earliest selectable
        // date and as the default starting date.
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxCalendar.get(Calendar.DAY_OF_MONTH) + 1)

        val selectedDateString = binding.expiryDateInput.text.toString().trim()
        var selectedCalendar: Calendar? = null
        try {
            // Only a full dd-MM-yyyy text is parsed to reopen the picker on the previous choice. A
            // parse failure is printed and the picker falls back to tomorrow.
            if (selectedDateString.length == 10) {
                val calendar = Calendar.getInstance()
                calendar.time =
                    FormatHelper.parseDate(
                        selectedDateString,
                        FormatHelper.dayMonthYearFormat
                    )
                selectedCalendar = calendar
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dpd = GregorianDatePickerDialog()
        dpd.setTimeZone(TimeZone.getDefault())
        dpd.setLocale(Locale.ENGLISH)
        // With a previous choice the dialog starts there; otherwise it starts at tomorrow. Either
        // way setMinDate below restricts selection to tomorrow onward.
        selectedCalendar?.let {
            dpd.initialize(
                this,
                it.get(Calendar.YEAR),  // initial year
                it.get(Calendar.MONTH),  // initial month
                it.get(Calendar.DAY_OF_MONTH) // initial day
            )
        } ?: run {
            dpd.initialize(
                this,
                maxCalendar.get(Calendar.YEAR),  // initial year
                maxCalendar.get(Calendar.MONTH),  // initial month
                maxCalendar.get(Calendar.DAY_OF_MONTH) // initial day
            )
        }
        dpd.setMinDate(maxCalendar)
        dpd.show(requireActivity().fragmentManager, "GregorianDatePickerDialog")
    }

    /**
     * The picker's month is zero-based, so one is added. For example, day 7, monthOfYear 0 and
     * year 2030 are written as day 07, month 01, year 2030 joined by dashes.
     */
    override fun onDateSet(view: GregorianDatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        var date = "" + FormatHelper.padTwoDigits(dayOfMonth) + "-" + FormatHelper.padTwoDigits(monthOfYear + 1) + "-" + year
        binding.expiryDateInput.setText(date)
    }

    fun showHijriPicker() {
        val maxCalendar = UmmalquraCalendar()
        // This is tomorrow on the Umm al-Qura calendar, used the same way as in the Gregorian
        // picker: as both the minimum date and the default start.
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxCalendar.get(Calendar.DAY_OF_MONTH) + 1)
        val selectedDateString = binding.expiryDateInput.text.toString().trim()
        var selectedCalendar: UmmalquraCalendar? = null
        try {
            if (selectedDateString.length == 10) {
                val dates = selectedDateString.split("-")
                // Hijri text is split rather than parsed by a date format. The constructor takes
                // year, zero-based month and day, the reverse of the text order.
                selectedCalendar = UmmalquraCalendar(
                    Integer.parseInt(dates[2]),
                    Integer.parseInt(dates[1]) - 1,
                    Integer.parseInt(dates[0])
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dpd = HijriDatePickerDialog()
        dpd.setTimeZone(TimeZone.getDefault())
        dpd.setLocale(Locale.ENGLISH)
        selectedCalendar?.let {
            dpd.initialize(
                this,
                it.get(Calendar.YEAR),  // initial year
                it.get(Calendar.MONTH),  // initial month
                it.get(Calendar.DAY_OF_MONTH) // initial day
            )

        } ?: run {
            dpd.initialize(
                this,
                maxCalendar.get(Calendar.YEAR),  // initial year
                maxCalendar.get(Calendar.MONTH),  // initial month
                maxCalendar.get(Calendar.DAY_OF_MONTH) // initial day
            )
        }
        dpd.setMinDate(maxCalendar)
        // The dialog's existing maximum year is kept unless it is at or below 1927, in which case
        // it is raised by ten.
        val maxYear = dpd.maxYear
        if (maxYear <= 1927)
            dpd.setMaxYear(maxYear + 10)
        dpd.show(requireActivity().fragmentManager, "HijriDatePickerDialog")
    }

    /**
     * This is the same dd-MM-yyyy formatting as the Gregorian callback. The two overloads are told
     * apart only by the dialog type passed in.
     */
    override fun onDateSet(view: HijriDatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        var date = "" + FormatHelper.padTwoDigits(dayOfMonth) + "-" + FormatHelper.padTwoDigits(monthOfYear + 1) + "-" + year
        binding.expiryDateInput.setText(date)
    }

}
