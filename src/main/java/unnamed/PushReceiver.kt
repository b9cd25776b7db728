package unnamed

import ae.velvolix.fcm.PushMessage
import ae.velvolix.fcm.PushMessageBase
import ae.velvolix.fcm.PushMessageParser
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import com.appboy.Appboy
import org.json.JSONObject
import org.norvevik.f.messaging.RemoteMessage

/**
 * The app's push messages: each one is parsed, published to the screens that are open (they show
 * it in a dialog) and posted as a notification whose tap opens the app on it. A new token is
 * uploaded to the backend by TokenRefreshWorker.
 */
class PushReceiver(
    private val context: Context,
    private val logger: Logging.Logger,
    private val messageBus: PushMessageBus,
    private val pushMessageParser: PushMessageParser,
    private val appboy: Appboy,
    private val notificationConfig: NotificationConfig,
) : MessagingHandler {

    override fun handleMessage(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // The backend sends the message as JSON under "data" with a notification; other senders
        // put the link and type straight into the data.
        val message = try {
            if (data["data"] != null && remoteMessage.notification != null) {
                pushMessageParser.fromRemoteMessage(remoteMessage)
            } else {
                pushMessageParser.fromRemoteMessageWithFallback(remoteMessage)
            }
        } catch (e: RuntimeException) {
            logger.error("unreadable push message: ${e.message}")
            null
        } ?: return
        logger.info("push message: ${message.javaClass.simpleName}")
        messageBus.publish(message)
        notify(message, data["data"] ?: JSONObject(data as Map<*, *>).toString())
    }

    override fun handleNewToken(token: String) {
        logger.info("new push token")
        TokenRefreshEnqueuer.enqueue(WorkManager.getInstance(context), token)
    }

    private fun notify(message: PushMessage, raw: String) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(notificationConfig.channelId, notificationConfig.channelName, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val title = (message as? PushMessageBase)?.title.orEmpty()
        val body = (message as? PushMessageBase)?.body.orEmpty()
        // The extras PushMessageParser.fromIntent and DeepLinkHandler read on the splash screen.
        val tap = Intent(context, notificationConfig.tapActivity)
            .putExtra("data", raw).putExtra("title", title).putExtra("body", body)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pending = PendingIntent.getActivity(
            context, raw.hashCode(), tap, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, notificationConfig.channelId)
            .setSmallIcon(notificationConfig.smallIcon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()
        try {
            manager.notify(raw.hashCode(), notification)
        } catch (e: SecurityException) {
            logger.error("notification not allowed: ${e.message}")
        }
    }
}
