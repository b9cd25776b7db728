package unnamed

import ae.velvolix.activity.BaseActivity

/**
 * A screen that asks for the notification permission through BaseActivity and is told the answer
 * in onAllowNotifications.
 */
interface PermissionCallbacks : PermissionResultListener {
    fun onAllowNotifications(allow: Boolean)

    override fun onPermissionResult(result: Boolean) = onAllowNotifications(result)

    /** Launches the system notification permission request of the implementing BaseActivity. */
    fun requestLocation() {
        (this as? BaseActivity)?.launchNotificationPermissionRequest()
    }
}

/**
 * The splash screen's form of PermissionCallbacks: it asks for the notification permission before
 * opening the intro screens.
 */
interface ActivityListener : PermissionCallbacks {
    fun requestNotificationPermission() = requestLocation()
}
