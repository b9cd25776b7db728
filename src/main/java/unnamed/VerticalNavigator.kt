package unnamed

import ae.velvolix.activity.HomeActivity
import android.content.Context
import androidx.core.os.bundleOf

/**
 * Opens the home screen on one vertical (a VerticalType value such as "carshare"): the value goes
 * in as the "vertical" argument of the home fragment, which picks the tab from it.
 */
class VerticalNavigator(private val context: Context) {

    fun openVertical(vertical: String) {
        HomeActivity.launchWithDeepLink(context, bundleOf("vertical" to vertical))
    }
}
