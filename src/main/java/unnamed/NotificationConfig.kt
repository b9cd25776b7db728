package unnamed

import ae.velvolix.R
import ae.velvolix.activity.SplashActivity
import android.app.Activity
import androidx.annotation.DrawableRes

/**
 * How the app's push messages are shown outside the app: the channel they are posted on, their
 * icon, and the screen a tap opens (the splash, which routes the message's link).
 */
class NotificationConfig(
    val channelId: String = "ekar_default",
    val channelName: String = "Trips and account",
    @DrawableRes val smallIcon: Int = R.drawable.ic_notification,
    val tapActivity: Class<out Activity> = SplashActivity::class.java,
)
