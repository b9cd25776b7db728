/*
 * Collects a driver's licence number, place of issue, issue date and expiry date as one blocking
 * step of a stepper-based registration flow. Taps on the place and date views open a country
 * picker or a Hijri or Gregorian date picker, chosen by whether the place text contains "saudi";
 * the chosen date comes back through onDateSet, routed by the dateTarget field. When the step is
 * completed, validateAndSave reads the views, converts the dates and writes the values into the
 * shared RegistrationSession. Then submitLicense posts the session's licence codes and advances
 * the stepper only when the server returns its success code.
 */
package ae.velvolix.fragments.registration

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.utils.CountryPickerDialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout

import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog

import org.koin.java.KoinJavaComponent

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.Analytics
import unnamed.BaseModel
import unnamed.Country
import unnamed.CountryCodeProvider
import unnamed.CountryPickerListener
import unnamed.DateUtils
import unnamed.ErrorInfo
import unnamed.LoadingDialogHelper
import unnamed.PrefsStore
import unnamed.RegistrationSession
import unnamed.ToastUtils

/**
 * Acts as its own click listener and as the date-set listener for both picker types, so every
 * picker result arrives back in this instance.
 */
class LicenseDetailFragment : BaseFragment(), BlockingStep, View.OnClickListener,
    HijriDatePickerDialog.OnDateSetListener, GregorianDatePickerDialog.OnDateSetListener {
    override fun getScreenName(): String {
        return "LicenseDetailFragment"
    }

    /**
     * The view fields are bound in onCreateView; touching them before it runs throws because they
     * are lateinit.
     */
    lateinit var licenseNoLayout: TextInputLayout
    private lateinit var cityContainer: View
    lateinit var issuePlaceView: TextView
    private lateinit var citySpinner: Spinner
    lateinit var issueDateView: TextView
    lateinit var expiryDateView: TextView
    lateinit var updateButton: Button
    /**
     * The four value properties have private setters and are written only by validateAndSave, even
     * when it fails part-way, so they can hold partly converted values.
     */
    var licenseNumber: String? = null
        private set
    var placeOfIssue: String? = null
        private set
    var issueDate: String? = null
        private set
    var expiryDate: String? = null
        private set
    /**
     * Tells onDateSet which view receives the picked date: DATE_ISSUE, DATE_EXPIRY, or -1 when no
     * picker is pending.
     */
    private var dateTarget = -1
    /**
     * Resolved from Koin when the fragment is constructed; invoking it yields the attribute set
     * passed with each Analytics event.
     */
    private val attributesProvider: CountryCodeProvider =
        KoinJavaComponent.get(CountryCodeProvider::class.java)

    /**
     * Always reports the back press as handled, forwarding it only when the parent fragment is a
     * RegistrationBaseFragment; otherwise the press is swallowed.
     */
    override fun onBackPressed(): Boolean {
        val fragment = getParentFragment()
        val parent = if (fragment is RegistrationBaseFragment) fragment else null
        parent?.onBackPressed()
        return true
    }

    override fun onSelected() {
    }

    override fun onError(errorInfo: ErrorInfo) {
    }

    /**
     * Returning null tells the stepper the step has no error; the real checks run in
     * onCompleteClicked instead.
     */
    override fun verifyStep(): ErrorInfo? {
        return null
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
    }

    /**
     * Any exception from moving back is printed and ignored, so the step stays where it is.
     */
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        try {
            callback.goToPrevStep()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing is sent unless validation passes. The current user's licence attributes and the
     * analytics event are recorded before the network call, so they are recorded even if
     * submission later fails.
     */
    @SuppressLint("WrongThread")
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        try {
            if (validateAndSave(false)) {
                if (App.braze.currentUser != null) {
                    App.braze.currentUser?.setCustomUserAttribute(
                        "driver_license_issue_date",
                        issueDate
                    )
                    App.braze.currentUser?.setCustomUserAttribute(
                        "driver_license_expiry_date",
                        expiryDate
                    )
                    App.braze.currentUser?.setCustomUserAttribute(
                        "driver_license_place_of_issue",
                        placeOfIssue
                    )
                    App.braze.currentUser
                        ?.setCustomUserAttribute("driver_license_number", licenseNumber)
                }
                Analytics.logEvent("cta_registration_step_dl_details", attributesProvider.invoke())
                submitLicense(callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks the fields in a fixed order (number, place, city, issue date, expiry date) and
     * returns false at the first failure, so only one error shows at a time. On success it writes
     * the values to the session, unless isEdit is true, in which case they stay only in this
     * fragment's properties.
     */
    fun validateAndSave(isEdit: Boolean): Boolean {
        val isValid: Boolean
        // A missing EditText or a whitespace-only entry both become an empty string, which then
        // fails the length check.
        val licenseNumberText = licenseNoLayout.editText?.text?.trim()?.toString() ?: ""
        licenseNumber = licenseNumberText
        if (licenseNumberText.length == 0) {
            licenseNoLayout.setError(getString(R.string.err_enter_lic_no))
            return false
        } else {
            licenseNoLayout.setError(null)
        }
        placeOfIssue = issuePlaceView.text.toString().trim()
        isValid = if (placeOfIssue!!.length != 0) {
            issuePlaceView.setError(null)
            try {
                // For this country a city from the spinner replaces the country name as the place
                // of issue. Any exception here is printed and the country name is kept.
                if (placeOfIssue.equals("United Arab Emirates", ignoreCase = true)) {
                    // Position 0 counts as no selection, so the first entry of the city list can
                    // never be submitted.
                    if (citySpinner.selectedItemPosition <= 0) {
                        Toast.makeText(
                            getActivity(),
                            getString(R.string.err_select_issue_place),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }
                    placeOfIssue =
                        citySpinner.getAdapter().getItem(citySpinner.selectedItemPosition) as String?
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            issueDate = issueDateView.text.toString().trim()
            // A dd-MM-yyyy value built by onDateSet has a two-digit day, a two-digit month, a
            // four-digit year and two dashes, so anything shorter than ten characters is rejected
            // before conversion.
            if (TextUtils.isEmpty(
                    issueDate
                ) || issueDate!!.length < 10
            ) {
                issueDateView.setError(getString(R.string.err_select_issue_date))
                return false
            }
            issueDateView.setError(null)
            try {
                // Checks the possibly city-replaced place, so a UAE city name always takes the
                // Gregorian branch.
                if (placeOfIssue!!.lowercase(Locale.getDefault()).contains("saudi")) {
                    // Splits dd-MM-yyyy into day, month and year. The month is reduced by one
                    // because Calendar months are zero-based, so a month part of "03" becomes
                    // MONTH 2.
                    val values = issueDate!!.split("-").toTypedArray()
                    if (values.size == 3) {
                        // Starts from the current Umm al-Qura date and overwrites only day, month
                        // and year; the other fields keep their current values.
                        val now = UmmalquraCalendar()
                        now[Calendar.DATE] = values[0].toInt()
                        now[Calendar.MONTH] = values[1].toInt() - 1
                        now[Calendar.YEAR] = values[2].toInt()
                        issueDate = DateUtils.hijriFormat().format(now.getTime())
                    } else {
                        // A value that does not split into exactly three parts becomes null and is
                        // reported below as a missing issue date.
                        issueDate = null
                    }
                } else {
                    issueDate = DateUtils.toGregorian(issueDate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                issueDate = null
            }
            if (issueDate == null) {
                issueDateView.setError(getString(R.string.err_select_issue_date))
                return false
            }
            // Unlike the issue date there is no separate emptiness check, because an empty string
            // already fails the length test.
            expiryDate = expiryDateView.text.toString().trim()
            if (expiryDate!!.length < 10) {
                expiryDateView.setError(getString(R.string.err_select_expiry_date))
                return false
            }
            expiryDateView.setError(null)
            try {
                // Uses the same split, calendar choice and failure handling as the issue date
                // above.
                if (placeOfIssue!!.lowercase(Locale.getDefault()).contains("saudi")) {
                    val values = expiryDate!!.split("-").toTypedArray()
                    if (values.size == 3) {
                        val now = UmmalquraCalendar()
                        now[Calendar.DATE] = values[0].toInt()
                        now[Calendar.MONTH] = values[1].toInt() - 1
                        now[Calendar.YEAR] = values[2].toInt()
                        expiryDate = DateUtils.hijriFormat().format(now.getTime())
                    } else {
                        expiryDate = null
                    }
                } else {
                    expiryDate = DateUtils.toGregorian(expiryDate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                expiryDate = null
            }
            if (expiryDate == null) {
                expiryDateView.setError(getString(R.string.err_select_expiry_date))
                return false
            }
            // Only this branch stores into the shared RegistrationSession; an edit-mode call
            // validates and converts without touching it.
            if (!isEdit) {
                RegistrationSession.getInstance().regBean.data.reqLicenseDetail.licenceNumber = licenseNumber
                RegistrationSession.getInstance().regBean.data.reqLicenseDetail.licensePlaceOfIssue = placeOfIssue
                RegistrationSession.getInstance().regBean.data.reqLicenseDetail.licenseIssueDate = issueDate
                RegistrationSession.getInstance().regBean.data.reqLicenseDetail.licenseExpiryDate = expiryDate
            }
            true
        } else {
            issuePlaceView.setError(getString(R.string.err_select_issue_place))
            false
        }
        return isValid
    }

    /**
     * Returns at once with a toast when there is no network, so the loading dialog is never shown
     * in that case.
     */
    fun submitLicense(callback: StepperLayout.OnCompleteClickedCallback) {
        if (!DateUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(getActivity(), getString(R.string.net_unavail), Toast.LENGTH_LONG)
                .show()
            return
        }
        // The dialog shown here must be hidden on every callback path; both onFailure and the end
        // of onResponse do so.
        LoadingDialogHelper.show(getActivity())
        // The request takes the city and country codes stored in the session's licence detail, not
        // the values just read from the views.
        val call = ApiClient.getInstance().submitLicenseDetails(
            RegistrationSession.getInstance().regBean.data
                .reqLicenseDetail.issuedCityCode, RegistrationSession.getInstance().regBean.data
                .reqLicenseDetail.issuedCountryCode
        )
        call.enqueue(object : Callback<BaseModel> {
            // Transport failures such as no connection or timeouts end here; the stepper is not
            // advanced and the user stays on this step.
            override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                LoadingDialogHelper.hide()
                ToastUtils.showError(t)
            }

            override fun onResponse(
                call: Call<BaseModel>,
                response: Response<BaseModel>
            ) {
                try {
                    // Retrofit leaves the body null for non-2xx responses, which leads to the
                    // error-body branch below.
                    var baseModel: BaseModel? = response.body()
                    if (baseModel != null) {
                        // "NIM-0" is the success code
                        if (baseModel.code == "NIM-0") {
                            // Only this call advances the stepper; any other code just shows the
                            // server's message.
                            callback.complete()
                        } else {
                            ToastUtils.showMessage(baseModel.message)
                        }
                    } else {
                        // Parses the error body as the same BaseModel shape, so that a
                        // server-supplied message can still be shown for error responses.
                        if (response.errorBody() != null) {
                            val responseType = object : com.google.gson.reflect.TypeToken<BaseModel>() {}.type
                            try {
                                val gson = Gson()
                                // A JSON syntax error is not an IOException, so it escapes this
                                // inner catch and is handled by the outer one, which shows the
                                // generic message.
                                baseModel = gson.fromJson(response.errorBody()?.string(), responseType)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        if (baseModel != null) {
                            ToastUtils.showMessage(baseModel.message)
                        } else {
                            ToastUtils.showMessageRes(R.string.data_unavail)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showMessageRes(R.string.data_unavail)
                }
                // Runs after the try/catch, so the loading dialog is hidden on every response
                // path, including exceptions.
                LoadingDialogHelper.hide()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            // Both date views share one handler; the place text picks the calendar type, and the
            // view id picks bounds and which existing value to reopen on.
            R.id.tv_issue_date, R.id.tv_expiry_date -> {
                if (getActivity() == null) {
                    return
                }
                try {
                    val place = issuePlaceView.text.toString().trim()
                        .lowercase(Locale.getDefault())
                    // A place must be chosen first because it decides between Hijri and Gregorian
                    // dates.
                    if (place.length == 0) {
                        Toast.makeText(
                            getActivity(),
                            getString(R.string.err_select_place_first),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return
                    }
                    if (place.contains("saudi")) {
                        val _date: UmmalquraCalendar = UmmalquraCalendar()
                        val travelDate: String
                        if (v.getId() == R.id.tv_expiry_date) {
                            // For expiry, the reference date is moved one month ahead; it becomes
                            // the picker's minimum, so an expiry must be at least a month away.
                            _date[Calendar.MONTH] = _date[Calendar.MONTH] + 1
                            travelDate = expiryDateView.text.toString().trim()
                        } else {
                            travelDate = issueDateView.text.toString().trim()
                        }
                        var calendar: UmmalquraCalendar? = null
                        try {
                            // Reopens on the date already in the view only when it has the full
                            // ten-character dd-MM-yyyy form; otherwise the picker starts at the
                            // reference date.
                            if (travelDate.length == 10) {
                                val values = travelDate.split("-").toTypedArray()
                                calendar =
                                    UmmalquraCalendar(values[2].toInt(), values[1].toInt() - 1, values[0].toInt())
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        val hpd = HijriDatePickerDialog()
                        hpd.setTimeZone(TimeZone.getDefault())
                        hpd.setLocale(Locale.ENGLISH)
                        if (calendar != null) {
                            hpd.initialize(
                                this@LicenseDetailFragment,
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)
                            )
                        } else {
                            hpd.initialize(
                                this@LicenseDetailFragment,
                                _date[Calendar.YEAR],
                                _date[Calendar.MONTH],
                                _date[Calendar.DAY_OF_MONTH]
                            )
                        }
                        // An issue date may not lie after today; its earliest year is fixed by
                        // setMinYear.
                        if (v.getId() == R.id.tv_issue_date) {
                            hpd.setMaxDate(_date)
                            hpd.setMinYear(1356)
                        } else if (v.getId() == R.id.tv_expiry_date) {
                            hpd.setMinDate(_date)
                            val maxYear = hpd.maxYear
                            // Raises the picker's upper year bound by ten when it is at or below
                            // this threshold, giving expiry dates room past the default range.
                            if (maxYear <= 1927) {
                                hpd.maxYear = maxYear + 10
                            }
                        }
                        // Cancelling clears dateTarget, so a later picker result cannot be routed
                        // to a stale view.
                        hpd.setOnCancelListener(object : DialogInterface.OnCancelListener {
                            override fun onCancel(dialog: DialogInterface) {
                                dateTarget = -1
                            }
                        })
                        hpd.show(requireActivity().getFragmentManager(), "HijriDatePickerDialog")
                    } else {
                        val _date = Calendar.getInstance()
                        val travelDate: String
                        if (v.getId() == R.id.tv_expiry_date) {
                            _date[Calendar.MONTH] = _date[Calendar.MONTH] + 1
                            travelDate = expiryDateView.text.toString().trim()
                        } else {
                            travelDate = issueDateView.text.toString().trim()
                        }
                        var calendar: Calendar? = null
                        try {
                            if (travelDate.length == 10) {
                                val parsed = Calendar.getInstance()
                                parsed.setTime(DateUtils.parse(travelDate, DateUtils.gregorianPattern()))
                                calendar = parsed
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        val dpd = GregorianDatePickerDialog()
                        dpd.setTimeZone(TimeZone.getDefault())
                        dpd.setLocale(Locale.ENGLISH)
                        if (calendar != null) {
                            dpd.initialize(
                                this@LicenseDetailFragment,
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)
                            )
                        } else {
                            dpd.initialize(
                                this@LicenseDetailFragment,
                                _date[Calendar.YEAR],
                                _date[Calendar.MONTH],
                                _date[Calendar.DAY_OF_MONTH]
                            )
                        }
                        if (v.getId() == R.id.tv_issue_date) {
                            dpd.setMaxDate(_date)
                        } else if (v.getId() == R.id.tv_expiry_date) {
                            dpd.setMinDate(_date)
                        }
                        dpd.setOnCancelListener(object : DialogInterface.OnCancelListener {
                            override fun onCancel(dialog: DialogInterface) {
                                dateTarget = -1
                            }
                        })
                        dpd.show(requireActivity().getFragmentManager(), "GregorianDatePickerDialog")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The target is set after the picker is shown. This still works because the
                // date-set callback only fires later, on user action.
                if (v.getId() == R.id.tv_issue_date) {
                    dateTarget = DATE_ISSUE
                } else if (v.getId() == R.id.tv_expiry_date) {
                    dateTarget = DATE_EXPIRY
                }
            }

            // Choosing a new country clears the licence number, both dates and their errors, since
            // the stored date format depends on the country.
            R.id.tv_license_issue_place -> try {
                val dialog: CountryPickerDialog = CountryPickerDialog.newInstance()
                if (dialog.isAdded()) return
                dialog.setListener(object : CountryPickerListener {
                    override fun onCountrySelected(country: Country, type: Int) {
                        issuePlaceView.setText(country.name)
                        issueDateView.setText("")
                        expiryDateView.setText("")
                        licenseNoLayout.editText?.setText("")
                        issueDateView.setError(null)
                        expiryDateView.setError(null)
                        // Only the "ae" code shows the city spinner; any other country removes its
                        // adapter and hides the container, so validation skips the city step.
                        if (country.code.equals("ae", ignoreCase = true)) {
                            populateCities()
                        } else {
                            citySpinner.setAdapter(null)
                            cityContainer.setVisibility(View.GONE)
                        }
                    }
                })
                dialog.setType(0)
                dialog.show(getChildFragmentManager(), "CountryPickerDialog")
            } catch (e: java.lang.IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Formats the result as dd-MM-yyyy with a one-based month (adding one to the zero-based
     * _mMonth), which is the form validateAndSave and onClick parse back.
     */
    override fun onDateSet(view: HijriDatePickerDialog, _mYear: Int, _mMonth: Int, _mDay: Int) {
        val date = (DateUtils.pad(_mDay) + "-") + DateUtils.pad(_mMonth + 1) + "-" + _mYear
        if (dateTarget == DATE_ISSUE) {
            issueDateView.setText(date)
        } else if (dateTarget == DATE_EXPIRY) {
            expiryDateView.setText(date)
        }
        // Resets the target so each picker result is applied once.
        dateTarget = -1
    }

    /**
     * Applies the same format and routing as the Hijri callback, so both calendars share one text
     * layout.
     */
    override fun onDateSet(view: GregorianDatePickerDialog, _mYear: Int, _mMonth: Int, _mDay: Int) {
        val date = (DateUtils.pad(_mDay) + "-") + DateUtils.pad(_mMonth + 1) + "-" + _mYear
        if (dateTarget == DATE_ISSUE) {
            issueDateView.setText(date)
        } else if (dateTarget == DATE_EXPIRY) {
            expiryDateView.setText(date)
        }
        dateTarget = -1
    }

    /**
     * Each findViewById uses !!, so a layout missing any of these ids throws here instead of
     * failing later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.frag_reg_license_detail, container, false)
        cityContainer = view.findViewById(R.id.ll_city)!!
        licenseNoLayout = view.findViewById(R.id.license_no)!!
        issuePlaceView = view.findViewById(R.id.tv_license_issue_place)!!
        citySpinner = view.findViewById(R.id.sv_issue_city)!!
        issueDateView = view.findViewById(R.id.tv_issue_date)!!
        expiryDateView = view.findViewById(R.id.tv_expiry_date)!!
        updateButton = view.findViewById(R.id.btn_update)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The listener check makes the setup run only once per bound view, so the place text
            // is not reset again while the listeners are already attached.
            if (!issueDateView.hasOnClickListeners()) {
                issueDateView.setOnClickListener(this)
                issuePlaceView.setOnClickListener(this)
                expiryDateView.setOnClickListener(this)
                // Prefills the place view with the session's issued country code, so the date
                // pickers can be opened without choosing a country first.
                issuePlaceView.setText(RegistrationSession.getInstance().regBean.data.reqLicenseDetail.issuedCountryCode)
                // Depends on a stored country code of exactly "AE"; any other value leaves the
                // city spinner unpopulated until a country is picked.
                if (PrefsStore.getString("countryCode") == "AE") {
                    populateCities()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the spinner from the uae_cities array resource and shows its container; it does
     * nothing when the fragment is not attached to an activity.
     */
    private fun populateCities() {
        if (getActivity() != null) {
            try {
                val dataAdapter = ArrayAdapter(
                    requireActivity(), R.layout.item_drop_down,
                    getResources().getStringArray(R.array.uae_cities)
                )
                dataAdapter.setDropDownViewResource(R.layout.item_sort)
                citySpinner.setAdapter(dataAdapter)
                cityContainer.setVisibility(View.VISIBLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Logs the screen event each time the step becomes visible to the user, which can happen more
     * than once per instance.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Analytics.logEvent("screen_registration_step_dl_details", attributesProvider.invoke())
        }
    }

    companion object {
        /**
         * Any value other than these two, such as -1, makes onDateSet discard the picked date.
         */
        private const val DATE_ISSUE: Int = 0
        private const val DATE_EXPIRY: Int = 1
    }
}
