package unnamed

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener

/** The app's in-app message listener: messages are shown the SDK's default way. */
class InAppMessageListener : IInAppMessageManagerListener
