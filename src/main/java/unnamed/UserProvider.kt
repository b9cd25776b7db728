package unnamed

import ae.velvolix.datamodel.nimbus.Customer
import ae.velvolix.datamodel.nimbus.User

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Answers questions about the signed-in user. It keeps nothing itself: the user is the one
 * UserSession holds in the preferences, the guest flag is AppSession's and the token is the stored
 * credential, so a fresh instance (Koin makes one per injection) always sees the current state.
 *
 * Several members are the same value under the names and call forms different callers use (login,
 * login(), getLogin(), currentLogin(), userIdentifier(), userId, getUserId()).
 */
class UserProvider : KoinComponent {

    private val sessionCache: SessionCache by inject()
    private val context: Context by inject()

    /** The stored user, or null when nobody has signed in on this device. */
    operator fun invoke(): User? = UserSession.getInstance().getUser()

    private val customer: Customer?
        get() = invoke()?.getCustomer()

    /** The customer's login (the account id the backend keys requests by); "" when signed out. */
    fun login(): String = customer?.login.orEmpty()

    @get:JvmName("loginValue")
    val login: String
        get() = login()

    fun getLogin(): String = login()

    fun currentLogin(): String = login()

    fun userIdentifier(): String = login()

    @get:JvmName("userIdValue")
    val userId: String
        get() = login()

    fun getUserId(): String = login()

    /** A user is stored and has completed a profile. */
    fun isLoggedIn(): Boolean = UserSession.getInstance().hasProfile()

    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean
        get() = isLoggedIn()

    /**
     * The stored user is on a trip: the profile holds a current reservation. The map screen then
     * refreshes the profile, shows the parking zones and hides vehicle browsing.
     */
    fun isSignedIn(): Boolean = invoke()?.currentReservation != null

    /** Set by the sign-in flow when the user continues as a guest. */
    fun isGuest(): Boolean = AppSession.guest

    /** The access token of the stored credential; "" when there is none. */
    fun getToken(): String = sessionCache.getAuthorization()?.accessToken.orEmpty()

    /** Writes the stored user back after a caller changed it in place. */
    fun saveUser() {
        UserSession.getInstance().saveUser()
    }

    fun isLocationPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
}
