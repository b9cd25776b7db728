package unnamed

import android.content.Context
import android.location.Location
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small helpers of the reservation screens: connectivity, the server's date form, whether a
 * location fix is usable, and closing the soft keyboard.
 */
object CommonUtils {

    /** True when the device has a connected network. */
    @JvmStatic
    fun isOnline(context: Context): Boolean = FormatHelper.isNetworkAvailable(context)

    /** The time in milliseconds in the form the reservation endpoints take. */
    @JvmStatic
    fun formatDate(millis: Long): String = AppUtils.formatApiDate(millis)

    /** True for a real fix (not null, in range, not at 0,0). */
    @JvmStatic
    fun hasLocation(location: Location?): Boolean = FormatHelper.isValidLocation(location)

    /** Hides the soft keyboard that [view] opened. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
