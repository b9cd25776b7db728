package unnamed

import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties

import org.koin.java.KoinJavaComponent

/**
 * Product analytics of the app screens: events go out through Analytics (Firebase and Braze),
 * user properties become Braze custom attributes of the current user.
 */
object EventTracker {
    @JvmStatic
    fun logEvent(event: String) = Analytics.logEvent(event)

    @JvmStatic
    fun logEvent(event: String, properties: AppboyProperties) = Analytics.logEvent(event, properties)

    @JvmStatic
    fun setUserProperties(vararg properties: Pair<String, String>) {
        val user = KoinJavaComponent.get<Appboy>(Appboy::class.java).currentUser ?: return
        properties.forEach { (key, value) -> user.setCustomUserAttribute(key, value) }
    }
}
