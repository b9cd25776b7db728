package unnamed

import androidx.annotation.StringRes

/**
 * The app's shared toast (ToastHelper) under the names the screens use. Text passes ToastHelper's
 * filter (blank text shows nothing, null or raw server errors show the generic "data unavailable"
 * text); a resource id is shown as it is; an exception is turned into a network or server message.
 */
object ToastUtils {

    @JvmStatic
    fun show(message: String?) = ToastHelper.showErrorMessage(message)

    @JvmStatic
    fun show(@StringRes message: Int) = ToastHelper.showMessage(message)

    @JvmStatic
    fun showMessage(message: String?) = ToastHelper.showErrorMessage(message)

    @JvmStatic
    fun showMessage(@StringRes message: Int) = ToastHelper.showMessage(message)

    @JvmStatic
    fun showToast(message: String?) = ToastHelper.showErrorMessage(message)

    @JvmStatic
    fun showToast(@StringRes message: Int) = ToastHelper.showMessage(message)

    @JvmStatic
    fun showText(message: String?) = ToastHelper.showErrorMessage(message)

    @JvmStatic
    fun showError(message: String?) = ToastHelper.showErrorMessage(message)

    @JvmStatic
    fun showError(error: Throwable?) {
        if (error != null) ToastHelper.showError(error) else ToastHelper.showErrorMessage(null)
    }

    @JvmStatic
    fun report(error: Throwable?) = showError(error)

    @JvmStatic
    fun showRes(@StringRes message: Int) = ToastHelper.showMessage(message)

    @JvmStatic
    fun showMessageRes(@StringRes message: Int) = ToastHelper.showMessage(message)

    @JvmStatic
    fun showToastRes(@StringRes message: Int) = ToastHelper.showMessage(message)

    @JvmStatic
    fun showStringRes(@StringRes message: Int) = ToastHelper.showMessage(message)

    @JvmStatic
    fun showResource(@StringRes message: Int) = ToastHelper.showMessage(message)

    @JvmStatic
    fun showErrorRes(@StringRes message: Int) = ToastHelper.showMessage(message)
}
