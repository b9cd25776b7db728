package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opening links outside the app.
 */
object IntentUtils {

    /**
     * Opens [url] in a Custom Tab, or in any app that views it when no browser supports Custom Tabs;
     * with no app at all a toast tells that the data is not available.
     */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        val uri = Uri.parse(url)
        try {
            CustomTabsIntent.Builder().build().launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e2: ActivityNotFoundException) {
                ToastHelper.showMessage(ae.velvolix.R.string.data_unavail)
            }
        }
    }
}
