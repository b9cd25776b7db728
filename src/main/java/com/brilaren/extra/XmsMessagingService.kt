package com.brilaren.extra

import com.appboy.AppboyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import org.norvevik.g.utils.XBox
import unnamed.MessagingHandler

/**
 * Lets Braze handle its own push messages and forwards all others,
 * wrapped as XMS messages, to the messaging handler.
 */
class XmsMessagingService : FirebaseMessagingService() {

    val serviceDelegate: MessagingHandler by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Braze messages stop here and never reach the handler; only messages Braze declines are
        // wrapped and forwarded.
        if (AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            return
        }
        serviceDelegate.handleMessage(
            remoteMessage = org.norvevik.f.messaging.RemoteMessage(XBox(remoteMessage))
        )
    }

    /**
     * Refreshed tokens go only to the handler; nothing here registers them with Braze.
     */
    override fun onNewToken(token: String) {
        serviceDelegate.handleNewToken(token)
    }
}
