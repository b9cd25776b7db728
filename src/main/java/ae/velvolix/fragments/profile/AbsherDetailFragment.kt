/*
 * Collects driver-licence details from the user and sends them as a profile update, in one of two
 * modes chosen by the "vscAction" argument. In the default mode the screen asks for phone code,
 * phone number, licence expiry date and national ID version. In the other mode it asks only for
 * the licence issue date. The mode flag read in onCreate decides which fields are hidden, which
 * analytics events fire, how the date pickers are bounded and which request builder runs. Dates
 * are shown as day-month-year text, picked in the Hijri calendar for Saudi customers and in the
 * Gregorian calendar otherwise, and reformatted when the request map is built. submitUpdate sends
 * the map through ProfileUpdateTask, and onUpdateResponse hides the loading dialog, copies the map
 * into the stored session on "NIM-0", and sends the user to YakeenUpdateFragment on "NIM-44".
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.profile.yakeen.YakeenUpdateFragment
import ae.velvolix.utils.CountryPickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog
import unnamed.Analytics
import unnamed.Country
import unnamed.CountryPickerListener
import unnamed.AppUtils
import unnamed.FragAbsherDetailBinding
import unnamed.LoadingDialogHelper
import unnamed.ProfileUpdateTask
import unnamed.SessionManager
import unnamed.ToastUtils
import unnamed.FormatHelper
import unnamed.orFalse

class AbsherDetailFragment : BaseFragment(), View.OnClickListener,
    CountryPickerListener,
    HijriDatePickerDialog.OnDateSetListener,
    GregorianDatePickerDialog.OnDateSetListener {


    lateinit var binding: FragAbsherDetailBinding
    /**
     * When true the screen asks for a licence issue date instead of an expiry date, hides the
     * national ID and phone containers, and sends only driver_license_issued_at.
     */
    private var isVscAction = false
    /**
     * Only hides the national ID container; validation in buildAbsherRequest still requires a
     * national ID version, which onViewCreated prefills from the session.
     */
    private var isFromProfileComplete = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments?.getBoolean yields null when the fragment has no arguments bundle; orFalse
        // turns that into false.
        isVscAction = arguments?.getBoolean("vscAction").orFalse()
        isFromProfileComplete = arguments?.getBoolean("from_profile_complete_screen").orFalse()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.frag_absher_detail, container, false)
        // Both the screen event here and the CTA events in onClick, submitUpdate and
        // onUpdateResponse use the dl_issue_dt names in issue-date mode and the absher names
        // otherwise.
        if (isVscAction)
            Analytics.logEvent("screen_update_dl_issue_dt")
        else
            Analytics.logEvent("screen_update_absher_detail")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Issue-date mode relabels the single date field rather than adding a second one, so
        // licenseDate holds either an issue date or an expiry date depending on the flag.
        if (isVscAction) {
            binding.nationalIdContainer.visibility = View.GONE
            binding.phoneContainer.visibility = View.GONE
            binding.licenseDateLabel.text = getString(R.string.driver_license_issue_date)
            binding.licenseDate.hint = getString(R.string.select_driver_license_issue_date)
        }
        if (isFromProfileComplete) {
            binding.nationalIdContainer.visibility = View.GONE
        }
        try {
            // Prefill runs only when the date field is still empty and a user is logged in. Any
            // exception from the session lookups is printed and leaves the fields as they are.
            if (binding.licenseDate.text.toString().trim().isEmpty() && SessionManager.getInstance().isLoggedIn()) {
                binding.countryCode.setText(SessionManager.getInstance().user.customer?.customerInfo?.phoneCode ?: "")
                binding.phoneNumber.setText(SessionManager.getInstance().user.customer?.customerInfo?.phoneNumber ?: "")
                binding.nationalIdVersion.setText(SessionManager.getInstance().user.customer?.customerInfo?.nationalIdVersion ?: "")
                // The phone and national ID fields are filled before this return in both modes.
                // The date field stays empty in issue-date mode because the session only stores an
                // expiry date.
                if (isVscAction) // we are asking for issue date not expiry date
                    return
                if (isSaudiCustomer()) {
                    // Saudi customers' stored expiry goes through toStorageFormat before
                    // toDisplayFormat; for other customers the stored value goes straight to
                    // toDisplayFormat.
                    binding.licenseDate.text = AppUtils.toDisplayFormat(AppUtils.toStorageFormat(SessionManager.getInstance().user.customer?.customerInfo?.driverLicenseExpiry ?: ""))
                } else {
                    binding.licenseDate.text = AppUtils.toDisplayFormat(SessionManager.getInstance().user.customer?.customerInfo?.driverLicenseExpiry)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.countryCodeContainer.setOnClickListener(this)
        binding.licenseDate.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        try {
            // Branches on the clicked view's id. The three listeners are attached in
            // onActivityCreated, and any exception in a branch is printed and otherwise ignored.
            if (view.id == R.id.ll_country_code) {
                val countryPickerDialog = CountryPickerDialog.newInstance()
                if (countryPickerDialog.isAdded) {
                    countryPickerDialog.show(childFragmentManager, "PhonePickerDialog")
                    return
                }
                countryPickerDialog.setListener(this)
                countryPickerDialog.setType(2)
                countryPickerDialog.show(childFragmentManager, "PhonePickerDialog")
            } else if (view.id == R.id.tv_license_date) {
                if (isSaudiCustomer())
                    showHijriDatePicker()
                else
                    showGregorianDatePicker()
            } else if (view.id == R.id.btn_submit) {
                if (isVscAction)
                    Analytics.logEvent("cta_update_dl_issue_dt")
                else
                    Analytics.logEvent("cta_update_absher")

                // Each builder sets an error on the first invalid field and returns null, so an
                // invalid form never reaches submitUpdate.
                val request = if (isVscAction)
                    buildDriverLicenseRequest()
                else
                    buildAbsherRequest()
                request?.let { submitUpdate(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showHijriDatePicker() {
        try {
            // The calendar becomes the picker's boundary. In issue-date mode it is six months
            // before today and serves as the latest selectable date. Otherwise it is tomorrow and
            // serves as the earliest selectable date.
            val calendar = UmmalquraCalendar()
            if (isVscAction) // we are asking for issue date not expiry date
                calendar.set(Calendar.MONTH, calendar[Calendar.MONTH] - 6)
            else
                calendar.set(Calendar.DAY_OF_MONTH, calendar[Calendar.DAY_OF_MONTH] + 1)
            var selectedDate: UmmalquraCalendar? = null

            val existingDate = binding.licenseDate.text.toString().trim()

            try {
                // A ten-character text is taken as day-month-year as written by onDateSet. For
                // example "05-09-1446" becomes year 1446, zero-based month 8, day 5. Shorter text
                // or a parse error leaves selectedDate null.
                if (existingDate.length == 10) {
                    val parts = existingDate.split("-")
                    selectedDate =
                        UmmalquraCalendar(parts[2].toInt(), parts[1].toInt() - 1, parts[0].toInt())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val hijriDatePicker = HijriDatePickerDialog()
            hijriDatePicker.setTimeZone(TimeZone.getDefault())
            hijriDatePicker.setLocale(Locale.ENGLISH)
            // The picker opens on the previously chosen date when one parsed, otherwise on the
            // boundary date.
            if (selectedDate != null)
                hijriDatePicker.initialize(
                    this,
                    selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH)
                )
            else
                hijriDatePicker.initialize(
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            if (isVscAction) // we are asking for issue date not expiry date
                hijriDatePicker.setMaxDate(calendar)
            else {
                hijriDatePicker.setMinDate(calendar)
                // This adjustment applies only in expiry mode; in issue-date mode the picker's
                // maxYear is left untouched.
                val maxYear = hijriDatePicker.maxYear
                if (maxYear <= 1927)
                    hijriDatePicker.maxYear = maxYear + 10
            }
            hijriDatePicker.show(requireActivity().fragmentManager, "HijriDatePickerDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showGregorianDatePicker() {
        try {
            // java.util.Calendar is lenient by default, so out-of-range fields roll over. On 31
            // January, DAY_OF_MONTH 32 becomes 1 February. In March, month index 2 minus 6 gives
            // -4, which becomes September of the previous year.
            val calendar = Calendar.getInstance()
            if (isVscAction) // we are asking for issue date not expiry date
                calendar.set(Calendar.MONTH, calendar[Calendar.MONTH] - 6)
            else
                calendar.set(Calendar.DAY_OF_MONTH, calendar[Calendar.DAY_OF_MONTH] + 1)
            var selectedDate: Calendar? = null

            val existingDate = binding.licenseDate.text.toString().trim()

            try {
                if (existingDate.length == 10) {
                    val parsed = Calendar.getInstance()
                    // Parsing relies on dayMonthYearFormat matching the dd-MM-yyyy text written by
                    // onDateSet. A mismatch is caught, and the default date is used.
                    parsed.time = FormatHelper.parseDate(existingDate, FormatHelper.dayMonthYearFormat)
                    selectedDate = parsed
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val datePickerDialog = GregorianDatePickerDialog()
            datePickerDialog.setTimeZone(TimeZone.getDefault())
            datePickerDialog.setLocale(Locale.ENGLISH)
            // As in the Hijri picker, an already chosen date takes priority over the boundary date
            // as the starting selection.
            if (selectedDate != null)
                datePickerDialog.initialize(
                    this,
                    selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH)
                )
            else
                datePickerDialog.initialize(
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            if (isVscAction) // we are asking for issue date not expiry date
                // Issue dates are limited to at least six months ago, and expiry dates to tomorrow
                // or later.
                datePickerDialog.setMaxDate(calendar)
            else
                datePickerDialog.setMinDate(calendar)
            datePickerDialog.show(requireActivity().fragmentManager, "GregorianDatePickerDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDateSet(view: HijriDatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, so one is added before writing day-month-year text. The date
        // pickers and the request builders parse this text back.
        binding.licenseDate.text = FormatHelper.run {
            padTwoDigits(dayOfMonth) + "-" + padTwoDigits(monthOfYear + 1) + "-" + year
        }
    }

    override fun onDateSet(view: GregorianDatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Same text form as the Hijri callback, so the builders can tell the calendars apart only
        // through isSaudiCustomer, not by looking at the text.
        binding.licenseDate.text = FormatHelper.run {
            padTwoDigits(dayOfMonth) + "-" + padTwoDigits(monthOfYear + 1) + "-" + year
        }
    }

    override fun getScreenName(): String {
        return "AbsherDetailFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCountrySelected(country: Country, type: Int) {
        // The selected country's name is written into the country code field, and
        // buildAbsherRequest sends that text as phone_code.
        binding.countryCode.setText(country.name)
    }

    // Hijri dates are used for customers whose country is Saudi Arabia (country code "SA")
    fun isSaudiCustomer(): Boolean {
        // A logged-out user, or a missing country code, gives false, because a null String
        // compared with equals is never equal to "SA".
        if (SessionManager.getInstance().isLoggedIn()) {
            val country = SessionManager.getInstance().getCurrentUser()?.customer?.customerInfo?.countryCode
            if (country.equals("SA", ignoreCase = true))
                return true
        }
        return false
    }

    fun buildAbsherRequest(): HashMap<String, Any>? {
        // Fields are checked in order: country code, phone, date, then national ID version. Errors
        // on fields that pass are cleared, so only the first failing field shows an error. Any
        // exception, such as a non-numeric date part, returns null.
        try {
            val selectedCountryCode = if (binding.countryCode.text != null)
                binding.countryCode.text.toString().trim()
            else
                ""
            if (selectedCountryCode.isEmpty()) {
                binding.countryCodeLayout.error = getString(R.string.err_select_country_code)
                return null
            } else {
                binding.countryCodeLayout.error = null
            }

            val phoneNumber = binding.phoneNumber.text?.toString()?.trim() ?: ""
            // Only a minimum of nine characters is enforced; the content and maximum length are
            // not checked.
            if (phoneNumber.length < 9) {
                binding.phoneLayout.error = getString(R.string.err_valid_phone)
                return null
            } else {
                binding.phoneLayout.error = null
            }

            var expiryDate = binding.licenseDate.text.toString().trim()
            // Requires the full ten-character day-month-year text produced by onDateSet.
            if (expiryDate.isEmpty() || expiryDate.length < 10) {
                binding.licenseDate.error = getString(R.string.err_select_expiry_date)
                return null
            } else {
                binding.licenseDate.error = null
            }

            // For Saudi customers the displayed Hijri date is turned into a Gregorian date via
            // UmmalquraCalendar, then formatted as an ISO date. The calendar starts at the
            // current moment, so its time-of-day fields carry over.
            expiryDate = if (isSaudiCustomer()) {
                val parts = expiryDate.split("-")
                // Text that does not split into exactly three parts is sent unchanged.
                if (parts.size == 3) {
                    val dateMilis: UmmalquraCalendar = UmmalquraCalendar()
                    dateMilis.set(Calendar.DATE, parts[0].toInt())
                    dateMilis.set(Calendar.MONTH, parts[1].toInt() - 1)
                    dateMilis.set(Calendar.YEAR, parts[2].toInt())
                    FormatHelper.isoDateFormat.format(dateMilis.time)
                } else
                    expiryDate
            } else
                FormatHelper.convertDateString(expiryDate) ?: ""

            // Checked after the date conversion, so a date conversion exception returns null
            // before the national ID version is ever looked at.
            val nationalIdVersion = binding.nationalIdVersion.text?.toString()?.trim() ?: ""
            if (nationalIdVersion.isEmpty()) {
                binding.nationalIdVersion.error = getString(R.string.err_nat_id_version)
                return null
            } else {
                binding.nationalIdVersion.error = null
            }

            // onUpdateResponse reads these same keys back to update the stored session after a
            // successful response.
            val map = HashMap<String, Any>()
            map["phone_code"] = selectedCountryCode
            map["phone_number"] = phoneNumber
            map["driver_license_expires_at"] = expiryDate
            map["national_id_version"] = nationalIdVersion
            return map
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun buildDriverLicenseRequest(): HashMap<String, Any>? {
        // Unlike buildAbsherRequest, there is no local try/catch here. A NumberFormatException
        // from the date parts reaches onClick's catch, and no request is sent.
        var issueDate = binding.licenseDate.text?.toString()?.trim() ?: ""
        if (issueDate.length < 10) {
            binding.licenseDate.error = getString(R.string.err_select_issue_date)
            return null
        } else {
            binding.licenseDate.error = null
        }

        // Uses the same Hijri-to-ISO conversion as the expiry date, with the same pass-through
        // when the text does not have three parts.
        issueDate = if (isSaudiCustomer()) {
            val parts = issueDate.split("-")
            if (parts.size == 3) {
                val dateMilis: UmmalquraCalendar = UmmalquraCalendar()
                dateMilis.set(Calendar.DATE, parts[0].toInt())
                dateMilis.set(Calendar.MONTH, parts[1].toInt() - 1)
                dateMilis.set(Calendar.YEAR, parts[2].toInt())
                FormatHelper.isoDateFormat.format(dateMilis.time)
            } else
                issueDate
        } else
            FormatHelper.convertDateString(issueDate) ?: ""

        val map = HashMap<String, Any>()
        map["driver_license_issued_at"] = issueDate
        return map
    }

    fun submitUpdate(absherRequest: HashMap<String, Any>) {

        try {
            // Without a network connection only a toast is shown, and no loading dialog or task is
            // started.
            if (!AppUtils.isNetworkAvailable(requireContext())) {
                ToastUtils.showToast(R.string.net_unavail)
                return
            }
            // The loading dialog shown here is hidden either in onUpdateResponse when the task
            // reports back, or in the catch below if starting the task throws.
            LoadingDialogHelper.show(requireActivity())
            ProfileUpdateTask { response ->
                onUpdateResponse(absherRequest, response)
            }.execute(absherRequest)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LoadingDialogHelper.hide()
            if (isVscAction)
                Analytics.logEvent("cta_update_dl_issue_dt_failure")
            else
                Analytics.logEvent("cta_update_absher_failure")
        }

    }

    private fun onUpdateResponse(absherRequest: HashMap<String, Any>, response: String?) {
        LoadingDialogHelper.hide()

        // Only the exact response "NIM-0" counts as success. A null or any other value takes the
        // failure branch.
        val isSuccess = response == "NIM-0"
        if (isSuccess) {
            ToastUtils.showToast(R.string.profile_updated)
            if (isVscAction)
                Analytics.logEvent("cta_update_dl_issue_dt_success")
            else
                Analytics.logEvent("cta_update_absher_success")
            // The session is changed and saved only when it is both authenticated and logged in.
            // The screen is popped on success in every case.
            if (SessionManager.getInstance().isAuthenticated && SessionManager.getInstance().isLoggedIn) {
                SessionManager.getInstance().user.customer?.customerInfo?.phoneCode =
                    absherRequest["phone_code"].toString()
                SessionManager.getInstance().user.customer?.customerInfo?.phoneNumber =
                    absherRequest["phone_number"].toString()
                SessionManager.getInstance().user.customer?.customerInfo?.driverLicenseExpiry =
                    absherRequest["driver_license_expires_at"].toString()
                SessionManager.getInstance().user.customer?.customerInfo?.nationalIdVersion =
                    absherRequest["national_id_version"].toString()
                SessionManager.getInstance().saveSession()
            }
            navigator.popBackStack()
        } else {
            // "NIM-44" additionally opens YakeenUpdateFragment, and it still logs the failure
            // event like every other non-success response.
            if (response == "NIM-44")
                navigator.navigateTo(YakeenUpdateFragment(), true)
            if (isVscAction)
                Analytics.logEvent("cta_update_dl_issue_dt_failure")
            else
                Analytics.logEvent("cta_update_absher_failure")
        }
    }

    companion object

}
