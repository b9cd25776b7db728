package unnamed

import ae.velvolix.activity.SplashActivity
import android.content.Context
import android.content.Intent
import com.appboy.IAppboyNavigator
import com.appboy.ui.actions.UriAction

/**
 * Opens the links of marketing messages (push and in-app): links of the app's own scheme go to
 * SplashActivity, which routes incoming intents through the deep link handler; any other link is
 * opened the default way.
 */
class CustomAppboyNavigator : IAppboyNavigator {

    override fun gotoUri(context: Context, uriAction: UriAction) {
        val uri = uriAction.uri
        val appScheme = runCatching { context.getString(ae.velvolix.R.string.app_scheme) }.getOrNull()
        if (uri != null && appScheme != null && uri.scheme.equals(appScheme, ignoreCase = true)) {
            val intent = Intent(context, SplashActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .setData(uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        } else {
            uriAction.execute(context)
        }
    }
}
