package unnamed

/**
 * An activity that wants the outcome of BaseActivity's notification permission request implements
 * this; BaseActivity picks it up as its callbackTarget in onCreate.
 */
interface PermissionResultListener {
    fun onPermissionResult(result: Boolean)
}
