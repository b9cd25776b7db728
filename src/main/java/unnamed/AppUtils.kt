package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.core.content.ContextCompat
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import org.koin.java.KoinJavaComponent
import java.io.File
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The app's grab bag of date, amount, text, image and device-state helpers. Dates travel to and
 * from the backend as "yyyy-MM-dd'T'HH:mm:ss" in UTC and are shown as "MMM dd, yyyy HH:mm" in the
 * device zone. Amount, text and image helpers are FormatHelper's under the names the screens use.
 */
object AppUtils {

    private const val API_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    private const val DISPLAY_PATTERN = "MMM dd, yyyy HH:mm"
    private const val DISPLAY_DAY_PATTERN = "dd-MM-yyyy"

    /** Backend date-time, in UTC. A new instance per call: SimpleDateFormat is not thread safe. */
    private fun apiFormat(): SimpleDateFormat =
        SimpleDateFormat(API_PATTERN, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun displayFormat(): SimpleDateFormat = SimpleDateFormat(DISPLAY_PATTERN, Locale.ENGLISH)

    /** Backend date ("yyyy-MM-dd"); parse() also takes a date-time text and keeps its date. */
    @JvmStatic
    val serverDateFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    /** Backend date-time with its offset or zone, e.g. "2024-03-05T09:00:00Z". */
    @JvmStatic
    val serverDateTimeFormatter: DateTimeFormatter
        get() = DateTimeFormatter.ISO_DATE_TIME

    /** The formatter of zoned date-time keys (time slots), ISO with offset or zone. */
    @JvmStatic
    fun zonedDateTimeFormatter(): DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

    // ---- dates ----

    /** Parses a backend date-time (UTC); null or unparsable text gives the current time. */
    @JvmStatic
    fun parseApi(text: String?): Date = FormatHelper.parseDate(text, apiFormat())

    /** The backend text of an instant given in epoch milliseconds. */
    @JvmStatic
    fun toApi(millis: Long): String = apiFormat().format(Date(millis))

    /** The backend text of a date; null gives "". */
    @JvmStatic
    fun formatApiDate(date: Date?): String = if (date == null) "" else FormatHelper.formatDate(date, apiFormat())

    /** The backend text of an instant given in epoch milliseconds. */
    @JvmStatic
    fun formatApiDate(millis: Long): String = toApi(millis)

    /** A date as shown on screen, e.g. "Mar 05, 2024 09:30". */
    /** Display text of epoch millis: "MMM dd, yyyy HH:mm", or "MMM dd, yyyy" without the time. */
    @JvmStatic
    fun formatDate(millis: Long, withTime: Boolean): String =
        SimpleDateFormat(if (withTime) DISPLAY_PATTERN else "MMM dd, yyyy", Locale.ENGLISH).format(Date(millis))

    @JvmStatic
    fun formatDisplay(date: Date): String = FormatHelper.formatDate(date, displayFormat())

    /** Reads back a date shown on screen; unparsable text gives the current time. */
    @JvmStatic
    fun parseDisplay(text: String?): Date = FormatHelper.parseDate(text, displayFormat())

    /** A picked day as the date picker takes it ("yyyy-MM-dd"); null gives "". */
    @JvmStatic
    fun format(date: Date?): String = if (date == null) "" else FormatHelper.formatDate(date, serverDateFormat)

    /** Now plus the given number of minutes, in epoch milliseconds. */
    @JvmStatic
    fun offset(minutes: Int): Long = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes.toLong())

    /** A duration of the given minutes, in milliseconds. */
    @JvmStatic
    fun fromMinutes(minutes: Int): Long = TimeUnit.MINUTES.toMillis(minutes.toLong())

    /**
     * The day as the registration and document screens show and pick it ("dd-MM-yyyy"), read
     * strictly: "31-02-2024" is no date.
     */
    @JvmStatic
    fun displayDateFormat(): SimpleDateFormat =
        SimpleDateFormat(DISPLAY_DAY_PATTERN, Locale.ENGLISH).apply { isLenient = false }

    @JvmStatic
    fun gregorianPattern(): String = DISPLAY_DAY_PATTERN

    /** Backend dates ("yyyy-MM-dd") read and written on the Umm al-Qura (Hijri) calendar. */
    @JvmStatic
    fun hijriFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply { calendar = UmmalquraCalendar() }

    /** Parses text in the pattern; throws ParseException when it is no such date. */
    @JvmStatic
    fun parse(text: String?, pattern: String): Date =
        SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }.parse(text ?: "")!!

    /** The date of the text in the format, or null when it is none. */
    @JvmStatic
    fun parseDate(text: String?, format: SimpleDateFormat): Date? = try {
        format.parse(text ?: "")
    } catch (e: Exception) {
        null
    }

    /** A picked day ("05-01-2024") as the backend takes it ("2024-01-05"); null when it is no day. */
    @JvmStatic
    fun toServerDate(displayDate: String?): String? =
        parseDate(displayDate, displayDateFormat())?.let { serverDateFormat.format(it) }

    @JvmStatic
    fun toGregorian(displayDate: String?): String? = toServerDate(displayDate)

    /** A day or month number of a picked date with two digits: 7 -> "07". */
    @JvmStatic
    fun twoDigits(number: Int): String = FormatHelper.padTwoDigits(number)

    @JvmStatic
    fun pad(number: Int): String = FormatHelper.padTwoDigits(number)

    // ---- amounts and text ----

    @JvmStatic
    fun formatAmount(amount: Float?): String = FormatHelper.formatFloat(amount)

    @JvmStatic
    fun formatAmount(amount: Double?): String = FormatHelper.formatFloat(amount?.toFloat())

    @JvmStatic
    fun formatPrice(amount: Float?): String = FormatHelper.formatFloat(amount)

    @JvmStatic
    fun formatPrice(amount: Double?): String = FormatHelper.formatFloat(amount?.toFloat())

    @JvmStatic
    fun formatFloat(amount: Float?): String = FormatHelper.formatFloat(amount)

    /** The trimmed text, or "" for null. */
    @JvmStatic
    fun nullToEmpty(text: String?): String = FormatHelper.trimOrEmpty(text)

    /** The trimmed text, or "" for null. */
    @JvmStatic
    fun emptyIfNull(text: String?): String = FormatHelper.trimOrEmpty(text)

    /** The trimmed text, or "" for null. */
    @JvmStatic
    fun safeString(text: String?): String = FormatHelper.trimOrEmpty(text)

    @JvmStatic
    fun isValidEmail(text: String?): Boolean = text != null && FormatHelper.isValidEmail(text)

    // ---- images (shrunk and turned upright in place, see FormatHelper.resizeImage) ----

    @JvmStatic
    fun resolvePath(path: String): String = FormatHelper.resizeImage(path)

    @JvmStatic
    fun resolveFile(file: File): File? = resizeFile(file)

    @JvmStatic
    fun compressImagePath(path: String): String = FormatHelper.resizeImage(path)

    @JvmStatic
    fun compressImageFile(file: File): File? = resizeFile(file)

    @JvmStatic
    fun processImagePath(path: String): String = FormatHelper.resizeImage(path)

    @JvmStatic
    fun processImageFile(file: File): File? = resizeFile(file)

    @JvmStatic
    fun getScopedFilePath(path: String): String = FormatHelper.resizeImage(path)

    @JvmStatic
    fun getValidFile(file: File): File? = resizeFile(file)

    @JvmStatic
    fun prepareFile(file: File): File? = resizeFile(file)

    /** The same file after resizing, or null when it could not be read or written. */
    private fun resizeFile(file: File): File? = try {
        File(FormatHelper.resizeImage(file.path))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    // ---- device and session state ----

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = FormatHelper.isNetworkAvailable(context)

    /** Hides the soft keyboard that [view] opened. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) = CommonUtils.hideKeyboard(context, view)

    /** A location provider (GPS or network) is switched on. */
    @JvmStatic
    fun isLocationAvailable(activity: Context?): Boolean {
        val context = activity ?: appContext() ?: return false
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return try {
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
            false
        }
    }

    /** The permission is granted to the app. */
    @JvmStatic
    fun isPermissionGranted(permission: String?): Boolean {
        val context = appContext() ?: return false
        return permission != null &&
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** Every one of the permissions is granted to the app. */
    @JvmStatic
    fun isPermissionGranted(permissions: Array<String>?): Boolean =
        permissions != null && permissions.all { isPermissionGranted(it) }

    /**
     * A backend date ("yyyy-MM-dd", a time after it ignored) as the date fields show it,
     * "dd-MM-yyyy"; "" when there is none or it does not parse.
     */
    @JvmStatic
    fun toDisplayFormat(date: String?): String = try {
        if (date.isNullOrBlank()) "" else FormatHelper.dayMonthYearFormat.format(serverDateFormat.parse(date)!!)
    } catch (e: Exception) {
        ""
    }

    /**
     * A backend (Gregorian) date as the same day of the Umm al-Qura calendar, "yyyy-MM-dd": the
     * form in which a Saudi customer's dates are shown and picked. "" when it does not parse.
     */
    @JvmStatic
    fun toStorageFormat(date: String): String = try {
        hijriFormat().format(serverDateFormat.parse(date)!!)
    } catch (e: Exception) {
        ""
    }

    /** A signed-in user is loaded and backed by a stored credential. */
    @JvmStatic
    fun isSessionValid(activity: Activity?): Boolean = SessionManager.INSTANCE.isSessionActive

    private fun appContext(): Context? = try {
        KoinJavaComponent.get(Context::class.java)
    } catch (e: Exception) {
        null
    }
}
