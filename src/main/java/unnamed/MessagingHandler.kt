package unnamed

import org.norvevik.f.messaging.RemoteMessage

/** What the push service hands the app: the messages its own SDKs did not take, and new tokens. */
interface MessagingHandler {
    fun handleMessage(remoteMessage: RemoteMessage)

    fun handleNewToken(token: String)
}
