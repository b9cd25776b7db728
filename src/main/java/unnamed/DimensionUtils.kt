package unnamed

import ae.velvolix.R
import ae.velvolix.utils.dpToPx
import ae.velvolix.utils.genericToast
import ae.velvolix.utils.hideKeyboard
import ae.velvolix.utils.toggleProgress
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Screen helpers for sizes, toasts, the progress dialog and the soft keyboard. */
object DimensionUtils {

    /** Density pixels to pixels, truncated. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.dpToPx

    /** Scaled (text) pixels to pixels, truncated. */
    @JvmStatic
    fun toPixels(context: Context, sizeSp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun genericToast(context: Context?, message: Any?) = context.genericToast(message)

    @JvmStatic
    fun showMessage(context: Context?, message: Any?) = context.genericToast(message)

    @JvmStatic
    fun showToast(context: Context?, message: Any?) = context.genericToast(message)

    @JvmStatic
    fun showError(context: Context?, error: Any?) = context.genericToast(error)

    /** The generic "data unavailable" text. */
    @JvmStatic
    fun showDefaultError(context: Context?) = context.genericToast(null)

    @JvmStatic
    fun showGenericError(context: Context?) = context.genericToast(null)

    @JvmStatic
    fun showDefaultInfo(context: Context?) = context.genericToast(null)

    /** Tells the user that the current trip does not qualify for this feature. */
    @JvmStatic
    fun showIneligibleMessage(context: Context?) = context.genericToast(R.string.err_not_eligible)

    @JvmStatic
    fun toggleProgress(context: Context?, show: Boolean?) = context.toggleProgress(show)

    @JvmStatic
    fun showLoading(context: Context?, show: Boolean?) = context.toggleProgress(show)

    @JvmStatic
    fun setLoading(context: Context?, show: Boolean?) = context.toggleProgress(show)

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    /** Hides the soft keyboard of the activity's focused view; other contexts do nothing. */
    @JvmStatic
    fun dismissKeyboard(context: Context?) {
        val focus = (context as? Activity)?.currentFocus ?: return
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
