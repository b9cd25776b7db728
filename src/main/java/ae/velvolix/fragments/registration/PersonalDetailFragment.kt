/*
 * Collects a registrant's personal details as one step of a stepper: first and last name, date of
 * birth, gender and nationality, with a phone field prefilled from the session. onCreateView must
 * run first, because it binds every lateinit view that the other methods use. Taps open a date
 * picker or a country picker, and their results come back through onDateSet and onCountrySelected.
 * When complete is clicked, validateFields checks the fields in order and writes them into the
 * shared RegistrationSession customer bean; onCompleteClicked then copies that bean to the Braze
 * user, logs an analytics event and completes the step.
 */
package ae.velvolix.fragments.registration

import ae.velvolix.App
import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.utils.CountryPickerDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.RadioGroup
import android.widget.TextView
import com.appboy.enums.Gender
import com.appboy.enums.Month
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import java.util.Calendar
import org.koin.android.ext.android.inject
import unnamed.Analytics
import unnamed.Country2
import unnamed.CountryCodeProvider
import unnamed.CountryPickerListener
import unnamed.AppUtils
import unnamed.ErrorInfo
import unnamed.RegistrationSession

open class PersonalDetailFragment : BaseFragment(), BlockingStep, CountryPickerListener,
        DatePickerDialog.OnDateSetListener, View.OnClickListener {

    lateinit var firstNameLayout: TextInputLayout
    lateinit var lastNameLayout: TextInputLayout
    lateinit var countryCodeLayout: TextInputLayout
    lateinit var phoneLayout: TextInputLayout
    /**
     * Shows the date text built by onDateSet; validateFields and the picker's preselection both
     * read it back from this text.
     */
    lateinit var dobView: TextView
    lateinit var nationalityView: TextView
    /**
     * Tapping it opens the dial-code picker with type 2.
     */
    lateinit var countryCodeContainer: View

    lateinit var updateButton: Button
    lateinit var genderGroup: RadioGroup

    /**
     * Returns null, so no error is reported here; the field checks run in validateFields when
     * complete is clicked.
     */
    override fun verifyStep(): ErrorInfo? {
        return null
    }

    /**
     * Resolved lazily through Koin on first use, then invoked as a function to get the value sent
     * with analytics.
     */
    private val countryCodeProvider: CountryCodeProvider by inject()

    override fun getScreenName(): String = "PersonalDetailFragment"

    /**
     * Validation runs first; on failure the field errors are already shown and the callback is
     * never called, so the step stays open. An exception thrown later is printed and also leaves
     * the step uncompleted.
     */
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        try {
            if (!validateFields(false)) {
                return
            }

            // Skipped when there is no current Braze user, though the analytics event below is
            // still logged. The bean read here was just filled by validateFields(false).
            App.braze.currentUser?.run {
                val bean = RegistrationSession.getInstance().regBean.customer
                setFirstName(bean.firstName)
                setLastName(bean.lastName)
                // Code and number are joined with one space, e.g. code "+971" and number
                // "501234567" give "+971 501234567".
                setPhoneNumber(bean.phoneCode + " " + bean.phoneNumber)
                // Any checked id other than rb_male maps to FEMALE; validateFields has already
                // ensured that some button is checked.
                setGender(if (genderGroup.checkedRadioButtonId == R.id.rb_male) Gender.MALE else Gender.FEMALE)
                setCustomUserAttribute("phone_code", bean.phoneCode.trim())
                setCustomUserAttribute("phone_number", bean.phoneNumber.trim())
                setCustomUserAttribute("nationality", nationalityView.text.toString().trim())
                // The date parse has its own catch, so a bad stored date skips only the birth date
                // and leaves the attributes above set.
                try {
                    // dateOfBirth holds the server-format string produced by AppUtils.toServerDate
                    // in validateFields.
                    val date = AppUtils.serverDateFormat.parse(bean.dateOfBirth)
                    date?.run {
                        val cal = Calendar.getInstance()
                        cal.time = this
                        setDateOfBirth(cal[Calendar.YEAR], Month.getMonth(cal[Calendar.MONTH]),
                                cal[Calendar.DATE])
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Values come from the session bean, so gender is logged as the "M" or "F" code rather
            // than the Braze enum.
            eventProperties.addProperty("screen_registration_step_2_person_details_first_name", RegistrationSession.getInstance().regBean.customer.firstName)
            eventProperties.addProperty("screen_registration_step_2_person_details_last_name", RegistrationSession.getInstance().regBean.customer.lastName)
            eventProperties.addProperty("screen_registration_step_2_person_details_phone_code", RegistrationSession.getInstance().regBean.customer.phoneCode)
            eventProperties.addProperty("screen_registration_step_2_person_details_phone_number", RegistrationSession.getInstance().regBean.customer.phoneNumber)
            eventProperties.addProperty("screen_registration_step_2_person_details_date_of_birth", RegistrationSession.getInstance().regBean.customer.dateOfBirth)
            eventProperties.addProperty("screen_registration_step_2_person_details_gender", RegistrationSession.getInstance().regBean.customer.gender)
            eventProperties.addProperty("screen_registration_step_2_person_details_nationality", nationalityView.text.toString().trim())
            eventProperties.addProperty("country_code", countryCodeProvider().toString())
            Analytics.instance.logEvent("cta_registration_step_person_details", eventProperties)

            // Reached only when every attribute and the event were handled without an exception.
            callback.complete();
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks the fields from top to bottom and stops at the first failure, showing an error on
     * that field or a Snackbar. Fields that pass have any earlier error cleared. With isEdit
     * false, a full pass also writes the values into the session bean; with isEdit true it only
     * validates.
     */
    fun validateFields(isEdit: Boolean): Boolean {
        val firstName = firstNameLayout.editText?.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(firstName)) {
            firstNameLayout.error = getString(R.string.err_enter_first_name)
            return false
        } else {
            firstNameLayout.error = null
        }

        val lastName: String = lastNameLayout.editText!!.text.toString().trim()
        if (TextUtils.isEmpty(lastName)) {
            lastNameLayout.error = getString(R.string.err_enter_last_name)
            return false
        } else {
            lastNameLayout.error = null
        }

        val dobText: String = dobView.text.toString().trim()
        // Text shorter than ten characters is rejected before parsing, which matches the length
        // onDateSet produces when the day and month are two characters each.
        if (!TextUtils.isEmpty(dobText) && dobText.length >= 10) {
            dobView.error = null
        } else {
            dobView.error = getString(R.string.err_select_dob)
            return false
        }

        // Converts the displayed date to the server format; a null result means the text could not
        // be converted, and it counts as no date.
        val dob = AppUtils.toServerDate(dobText)

        if (dob == null) {
            dobView.error = getString(R.string.err_select_dob)
            return false
        }

        // RadioGroup reports -1 when no button is checked.
        if (genderGroup.checkedRadioButtonId == -1) {
            Snackbar.make(genderGroup, R.string.err_select_gender, Snackbar.LENGTH_SHORT).show()
            return false
        }

        var nationality: String = nationalityView.text.toString().trim()

        if (TextUtils.isEmpty(nationality)) {
            Snackbar.make(nationalityView, R.string.err_select_nationality, Snackbar.LENGTH_SHORT)
                    .show()
            return false
        }

        // Phone code and number are not written here; onCompleteClicked reads them from whatever
        // regBean already holds.
        if (!isEdit) {
            // onCompleteClicked reads these values back from this shared bean, so without this
            // write it would send stale values.
            RegistrationSession.getInstance().regBean.customer.let {
                it.firstName = firstName
                it.lastName = lastName
                it.dateOfBirth = dob
                // Stored as a one-letter code; any selection other than rb_male counts as "F".
                it.gender = if (genderGroup.checkedRadioButtonId == R.id.rb_male) "M" else "F"
                it.nationality = nationalityView.text.toString().trim()
            }
        }

        return true
    }


    /**
     * The callback is not called here.
     */
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {

    }

    override fun onSelected() {

    }

    /**
     * Exceptions from the stepper are printed and swallowed, which leaves the user on this step.
     */
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        try {
            callback.goToPrevStep()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onError(error: ErrorInfo) {

    }


    /**
     * The type matches the value passed to setType. Type 1, from openCountryPicker, sets the
     * nationality in the view, the session bean and Braze at once. Type 2, from the dial-code
     * container, puts the dial code into phoneLayout. Other types are ignored.
     */
    override fun onCountrySelected(country: Country2, type: Int) {
        when (type) {
            1 -> {
                nationalityView.text = country.name
                RegistrationSession.getInstance().regBean.customer.nationality = country.name
                App.braze.currentUser?.run {
                    setCustomUserAttribute("nationality", country.name)
                }
            }
            2 -> phoneLayout.editText!!.setText(country.dialCode)
        }
    }


    /**
     * Each findViewById result is forced non-null, so a layout missing any of these ids throws
     * here instead of later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.frag_personal_details, container, false)

        nationalityView = rootView.findViewById(R.id.tv_nationality)!!
        firstNameLayout = rootView.findViewById(R.id.first_name)!!
        lastNameLayout = rootView.findViewById(R.id.last_name)!!
        phoneLayout = rootView.findViewById(R.id.tv_country_code)!!
        countryCodeLayout = rootView.findViewById(R.id.phone_no)!!
        dobView = rootView.findViewById(R.id.tv_dob)!!
        genderGroup = rootView.findViewById(R.id.radio_group)!!
        countryCodeContainer = rootView.findViewById(R.id.ll_country_code)!!
        updateButton = rootView.findViewById(R.id.btn_update)!!

        return rootView
    }

    /**
     * DatePicker months are zero-based, hence month + 1: picking 5 March 1990 arrives as month 2
     * and is written with 3 in the middle slot, with the day first and the year last.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val strDob = "${AppUtils.twoDigits(dayOfMonth)}-${AppUtils.twoDigits(month + 1)}-$year"

        dobView.text = strDob
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here, after onCreateView has bound the lateinit views; onClick
        // dispatches on the view id.
        dobView.setOnClickListener(this)
        nationalityView.setOnClickListener(this)
        countryCodeContainer.setOnClickListener(this)
        genderGroup.setOnCheckedChangeListener { group, checkedId -> onGenderChecked(group, checkedId) }

        // The session phone code is filled in only when the field is empty, so any text already
        // there is kept when the view is recreated.
        val phoneEmpty = phoneLayout.editText?.text?.toString()?.trim().isNullOrEmpty()
        if (phoneEmpty) {
            phoneLayout.editText?.setText(RegistrationSession.getInstance().regBean.customer.phoneCode)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_dob -> {
                if (activity == null) {
                    return
                }
                val dob = dobView.text.toString().trim()
                val cal = Calendar.getInstance()
                // The latest selectable birth date is today minus 21 years. maxDate captures that
                // value now, before cal may be moved to the existing date below.
                cal.set(Calendar.YEAR, cal[Calendar.YEAR] - 21)
                val maxDate = cal.timeInMillis

                // A ten-character existing date preselects that date; otherwise, or if parsing
                // returns null, the picker opens at the maximum date.
                if (dob.length == 10) {
                    AppUtils.parseDate(dob, AppUtils.displayDateFormat())?.run { cal.time = this }
                }

                val datePicker = DatePickerDialog(requireActivity(), this, cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DATE])
                datePicker.datePicker.maxDate = maxDate

                val minCal = Calendar.getInstance()
                // The earliest selectable birth date is today minus 63 years.
                minCal.set(Calendar.YEAR, minCal[Calendar.YEAR] - 63)

                datePicker.datePicker.minDate = minCal.timeInMillis
                datePicker.show()
            }

            R.id.tv_nationality -> {
                openCountryPicker()
            }

            R.id.ll_country_code -> {
                try {
                    val dialCodeDialog = CountryPickerDialog.newInstance()
                    dialCodeDialog.setListener(this)
                    // Type 2 routes the selection to the phone field in onCountrySelected.
                    dialCodeDialog.setType(2)
                    dialCodeDialog.show(childFragmentManager, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun openCountryPicker() {
        try {
            val countryPickerDialog = CountryPickerDialog.newInstance()
            if (countryPickerDialog.isAdded)
                return
            countryPickerDialog.setListener(this)
            // Type 1 routes the selection to nationality in onCountrySelected.
            countryPickerDialog.setType(1)
            countryPickerDialog.show(childFragmentManager, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Always returns true, which consumes the back press; the parent handles it only when it is a
     * RegistrationBaseFragment.
     */
    override fun onBackPressed(): Boolean {
        (parentFragment as? RegistrationBaseFragment)?.onBackPressed()
        return true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Unlike onViewCreated, this overwrites the phone field with the session phone code each
        // time the step becomes visible. If this runs before onCreateView has bound phoneLayout,
        // the lateinit access throws after the screen has been logged, and the catch swallows it.
        if (isVisibleToUser) {
            try {
                Analytics.instance.logScreen("screen_registration_step_person_details", countryCodeProvider())
                phoneLayout.editText?.setText(RegistrationSession.getInstance().regBean.customer.phoneCode)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    companion object {
        /**
         * Receives every check change from the listener set in onViewCreated; the body is empty,
         * so gender is read later from checkedRadioButtonId.
         */
        private fun onGenderChecked(group: RadioGroup, checkedId: Int) {

        }
    }
}
