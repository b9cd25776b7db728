/*
 * Collects a driving-license expiry date on either the Hijri (Umm al-Qura) or the Gregorian
 * calendar, then submits it to YakeenUpdateVM.updateUserDetail with the signed-in user's login,
 * the country code and the national ID passed in. newInstance stores the arguments, and
 * onViewCreated reads them back before it binds the toolbar and the form. The date field cannot be
 * typed into. Tapping it opens the picker chosen by the radio group, and each picker callback
 * writes a hyphen-joined day-month-year string back into the field. buildRequestParams turns that
 * text into the request value. Observers show loading and errors, and leave the screen when the
 * view model reports "NIM-0".
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.localization.LocaleManager
import ae.velvolix.utils.LoadingDialog
import ae.velvolix.utils.hide
import ae.velvolix.utils.show
import ae.velvolix.utils.showMessage
import ae.velvolix.fragments.profile.yakeen.YakeenUpdateVM

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.appboy.Appboy
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AnalyticsLogger
import unnamed.DateBindingBase
import unnamed.FormatHelper
import unnamed.RemoteConfigReader
import unnamed.UserSession

/**
 * Implements both picker listener interfaces, so each dialog's chosen date arrives in the matching
 * onDateSet overload.
 */
class DrivingLicenseFragment : DrawerItemBaseFragment(), HijriDatePickerDialog.OnDateSetListener,
    GregorianDatePickerDialog.OnDateSetListener {

    /**
     * Assigned in onCreateView, so touching it earlier throws because it is lateinit.
     */
    private lateinit var binding: DateBindingBase
    /**
     * Read from arguments in onViewCreated and checked in buildRequestParams together with
     * isHijriCalendar.
     */
    private var onReEntryVisa: Boolean = false

    private val viewModel by viewModel<YakeenUpdateVM>()
    /**
     * Sent as national_id_number, and stays empty when the argument is missing.
     */
    private var nationalIdIqama: String = ""
    /**
     * Starts as true, so the Hijri picker and Hijri parsing apply until the radio group changes.
     */
    private var isHijriCalendar: Boolean = true

    private val localization: LocaleManager by inject()
    private val appboy: Appboy by inject()

    companion object {
        // The bundle keys must match the ones read in onViewCreated.
        fun newInstance(nationalIdIqama: String, onReEntryVisa: Boolean): DrivingLicenseFragment {
            return DrivingLicenseFragment().apply {
                arguments = Bundle().apply {
                    putString("nationalIdIqama", nationalIdIqama)
                    putBoolean("onReEntryVisa", onReEntryVisa)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment manager attaches the returned root
        // itself.
        binding = DateBindingBase.inflate(layoutInflater, container, false)
        // Runs on every view creation, so the event is logged again when the view is rebuilt.
        trackScreenView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nationalIdIqama = arguments?.getString("nationalIdIqama") ?: ""
        onReEntryVisa = arguments?.getBoolean("onReEntryVisa") ?: false
        setupToolbar()
        bindVerificationData()
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.run {
                // The title is set only when the remote config holds Yakeen verification data,
                // otherwise the action bar keeps its current title.
                RemoteConfigReader.INSTANCE.yakeenVerification?.let {
                    title = it.driverLicenseTitle ?: ""
                }
                setDisplayHomeAsUpEnabled(true)
            }
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun bindVerificationData() {
        // Turning focus off keeps the keyboard away, so taps reach the click listener and the
        // pickers are the only way to enter a date.
        binding.etExpiryDate.isFocusable = false
        binding.etExpiryDate.isClickable = true
        binding.etExpiryDate.isFocusableInTouchMode = false
        // Each label falls back to an empty string when its remote value is null, and the layout's
        // own text stays when the whole config block is absent.
        RemoteConfigReader.INSTANCE.yakeenVerification?.let {
            binding.tvDescription.text = it.driverLicenseDescription ?: ""
            binding.tvGregorian.text = it.driverLicenseGregorian ?: ""
            binding.tvHijri.text = it.driverLicenseHijri ?: ""
            binding.tilExpiryDate.hint = it.driverLicensePlaceholder ?: ""
            binding.btnValidate.text = it.validateCta ?: ""
            binding.btnValidateDisabled.text = it.validateCta ?: ""
        }

        binding.btnValidate.setOnClickListener {
            val params = buildRequestParams()
            // A null result means validation failed or the user has no vehicle, and then no
            // request is sent.
            if (params != null) {
                viewModel.updateUserDetail(params)
            }
        }

        // Clearing the field stops a date written in one calendar from being parsed as the other.
        // The clear also fires the watcher, which shows the disabled button.
        binding.rgCalendarType.setOnCheckedChangeListener { _, checkedId ->
            binding.etExpiryDate.setText("")
            isHijriCalendar = checkedId == R.id.radioHijri
        }

        binding.etExpiryDate.setOnClickListener {
            if (isHijriCalendar) showHijriPicker() else showGregorianPicker()
        }

        // Only afterTextChanged acts: an empty field shows the disabled button and any text shows
        // the active one.
        binding.etExpiryDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.btnValidate.hide()
                    binding.btnValidateDisabled.show()
                } else {
                    binding.btnValidate.show()
                    binding.btnValidateDisabled.hide()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and
        // registered again when it is recreated.
        observeViewModel()
    }

    /**
     * Returns the request map, or null after reporting the problem. The text must be at least ten
     * characters, and a conversion that yields an empty string ends in the data_unavail message.
     */
    private fun buildRequestParams(): HashMap<String, Any?>? {
        val expiry = if (UserSession.getInstance().hasVehicle()) {
            val expiry = binding.etExpiryDate.text.toString().trim()
            // Picker text with a two-digit day, a two-digit month and a four-digit year is exactly
            // ten characters.
            if (expiry.isEmpty() || expiry.length < 10) {
                binding.tilExpiryDate.error = getString(R.string.err_select_expiry_date)
                binding.etExpiryDate.requestFocus()
                return null
            }
            // Gregorian text goes through FormatHelper.convertDateString, and a null result
            // becomes "" so it is caught by the check below.
            if (onReEntryVisa && !isHijriCalendar) (FormatHelper.convertDateString(expiry) ?: "")
            else {
                if (isHijriCalendar) {
                    val parts = expiry.split("-")
                    // Anything other than exactly three parts yields "", which leads to the
                    // data_unavail message.
                    if (parts.size == 3) {
                        // The calendar starts at the current moment, so only the day, month and
                        // year are overwritten and the time of day stays current.
                        val cal = UmmalquraCalendar()
                        cal.set(UmmalquraCalendar.DAY_OF_MONTH, parts[0].toInt())
                        // The calendar month is zero-based, so a month part of "03" becomes index
                        // 2.
                        cal.set(UmmalquraCalendar.MONTH, parts[1].toInt() - 1)
                        cal.set(UmmalquraCalendar.YEAR, parts[2].toInt())
                        // cal.time gives the same instant as a java.util.Date, which isoDateFormat
                        // then formats.
                        FormatHelper.isoDateFormat
                            .format(cal.time)
                    } else ""
                } else FormatHelper.convertDateString(expiry) ?: ""
            }
        } else return null

        // Catches an empty result from either conversion path.
        if (expiry == "") {
            requireContext().showMessage(getString(R.string.data_unavail))
            return null
        }

        return HashMap<String, Any?>().apply {
            // The !! operators throw when there is no signed-in user with a customer login and a
            // profile country code.
            put("login", UserSession.getInstance().user?.customer?.login!!)
            put("country_code", UserSession.getInstance().user?.customer?.profile?.countryCode!!)
            put("national_id_number", nationalIdIqama)
            put(
                "driver_license_expires_at",
                expiry
            )
        }

    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // LoadingDialog is shown on true and dismissed on false, using the shared helper.
            if (it) LoadingDialog.show(requireContext())
            else LoadingDialog.dismiss()
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            requireContext().showMessage(it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // Only "NIM-0" counts as success here, and other values are ignored by this observer.
            // The inclusive pop removes the named entry and everything above it, including this
            // screen.
            if (it == "NIM-0") {
                requireActivity().showMessage(getString(R.string.details_updated))
                requireActivity().supportFragmentManager.popBackStack(
                    "IqamaIdCheckFragment",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
    }

    /**
     * The same name is used as the back-stack entry that is popped on success.
     */
    override fun getScreenName(): String = "IqamaIdCheckFragment"

    /**
     * monthOfYear is zero-based, so index 2 becomes "03". The hyphen-joined day-month-year order
     * matches the split in buildRequestParams and showHijriPicker.
     */
    override fun onDateSet(view: HijriDatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val expiryDate =
            "${FormatHelper.padTwoDigits(dayOfMonth)}-${FormatHelper.padTwoDigits(monthOfYear + 1)}-$year"
        binding.etExpiryDate.setText(expiryDate)
    }

    /**
     * Writes the same layout as the Hijri callback. showGregorianPicker reads it back with
     * FormatHelper.parseDate and dayMonthYearFormat.
     */
    override fun onDateSet(view: GregorianDatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val expiryDate =
            "${FormatHelper.padTwoDigits(dayOfMonth)}-${FormatHelper.padTwoDigits(monthOfYear + 1)}-$year"
        binding.etExpiryDate.setText(expiryDate)
    }

    private fun showHijriPicker() {
        // Tomorrow serves as both the default selection and the minimum date, so today and past
        // dates cannot be chosen.
        val tomorrow = UmmalquraCalendar().apply {
            set(UmmalquraCalendar.DAY_OF_MONTH, get(UmmalquraCalendar.DAY_OF_MONTH) + 1)
        }
        var selectedDate: UmmalquraCalendar? = null

        val dateString = binding.etExpiryDate.text.toString().trim()

        // A parse failure leaves selectedDate null, so the picker falls back to tomorrow.
        try {
            if (dateString.length == 10) {
                val dateParts = dateString.split("-")
                // The constructor takes year, then zero-based month, then day, so the parts are
                // passed in reverse order.
                selectedDate = UmmalquraCalendar(
                    dateParts[2].toInt(), // year
                    dateParts[1].toInt() - 1, // month (0 indexed)
                    dateParts[0].toInt() // day
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dialog = HijriDatePickerDialog().apply {
            setTimeZone(TimeZone.getDefault())
            setLocale(Locale("ar", "SA"))
            initialize(
                this@DrivingLicenseFragment,
                selectedDate?.get(UmmalquraCalendar.YEAR) ?: tomorrow.get(UmmalquraCalendar.YEAR),
                selectedDate?.get(UmmalquraCalendar.MONTH) ?: tomorrow.get(UmmalquraCalendar.MONTH),
                selectedDate?.get(UmmalquraCalendar.DAY_OF_MONTH) ?: tomorrow.get(
                    UmmalquraCalendar.DAY_OF_MONTH
                )
            )
            setMinDate(tomorrow)
            if (maxYear <= 1927) maxYear += 10
        }
        dialog.show(requireActivity().fragmentManager, "HijriDatePickerDialog")
    }

    private fun showGregorianPicker() {
        // java.util.Calendar is lenient by default, so adding one day on the last day of a month
        // rolls into the next month.
        val tomorrow = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + 1)
        }
        var selectedDate: Calendar? = null

        val dateString = binding.etExpiryDate.text.toString().trim()

        try {
            // Only ten-character text is parsed. Any other length, or a parse error, opens the
            // picker on tomorrow.
            if (dateString.length == 10) {
                val parsedDate = Calendar.getInstance()
                parsedDate.time = FormatHelper.parseDate(
                    dateString, FormatHelper.dayMonthYearFormat
                )
                selectedDate = parsedDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dialog = GregorianDatePickerDialog().apply {
            setTimeZone(TimeZone.getDefault())
            // Shows the Gregorian picker in US English, while the Hijri picker uses Arabic for
            // Saudi Arabia.
            setLocale(Locale("en", "US"))
            initialize(
                this@DrivingLicenseFragment,
                selectedDate?.get(Calendar.YEAR) ?: tomorrow.get(Calendar.YEAR),
                selectedDate?.get(Calendar.MONTH) ?: tomorrow.get(Calendar.MONTH),
                selectedDate?.get(Calendar.DAY_OF_MONTH) ?: tomorrow.get(
                    Calendar.DAY_OF_MONTH
                )
            )
            setMinDate(tomorrow)
        }
        dialog.show(requireActivity().fragmentManager, "GregorianDatePickerDialog")
    }

    private fun trackScreenView() {
        // user_login_status carries the email address when one exists, and "no" otherwise.
        AnalyticsLogger.logEventWithProperties(
            appboy, "screen_profile_l2_driving_license",
            "app language" to localization.getLanguageName(localization.language),
            "user_login_status" to (UserSession.getInstance().user?.customer?.emailAddress ?: "no")
        )
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
