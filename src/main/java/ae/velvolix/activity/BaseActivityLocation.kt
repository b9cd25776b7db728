package ae.velvolix.activity

import androidx.lifecycle.Lifecycle

/**
 * Asks again for the user's location: runs the mobile-services flow that each resume runs (location
 * disclaimer, permission, location settings, then updates), so a screen that found no location can
 * start it without waiting for the next resume. The new location arrives in lastLocation.
 */
fun BaseActivity.requestLocation() {
    mobileServicesDelegate.onStateChanged(this, Lifecycle.Event.ON_RESUME)
}
