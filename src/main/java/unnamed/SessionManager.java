package unnamed;

import ae.velvolix.datamodel.ReferralInfo;
import ae.velvolix.datamodel.nimbus.Customer;
import ae.velvolix.datamodel.nimbus.User;
import ae.velvolix.utils.ProfileState;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.koin.java.KoinJavaComponent;

/**
 * Session questions the screens ask about the signed-in user. It holds no state: the user lives in
 * UserSession (stored in the preferences), the credential in SessionCache and the referral values
 * in AppSession, so the Koin single and INSTANCE answer alike. Getter names are
 * plain Java so that Kotlin callers may use either the property or the call form.
 */
public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();

    public SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public static SessionManager get() {
        return INSTANCE;
    }

    public User getUser() {
        return UserSession.getInstance().getUser();
    }

    public User getCurrentUser() {
        return getUser();
    }

    public User currentUser() {
        return getUser();
    }

    /**
     * A user with a completed profile is stored.
     */
    public boolean isLoggedIn() {
        return UserSession.getInstance().hasProfile();
    }

    /**
     * A sign-in credential (access token) is stored.
     */
    public boolean isAuthenticated() {
        SessionCache cache = KoinJavaComponent.get(SessionCache.class);
        return cache.getAuthorization() != null
                && !TextUtils.isEmpty(cache.getAuthorization().getAccessToken());
    }

    /**
     * The stored customer's account status is "verified" (the profile's customer status).
     */
    public boolean isVerified() {
        Customer customer = customer();
        return customer != null && ProfileState.Companion.fromApiValue(customer.getStatus()) == ProfileState.VERIFIED;
    }

    /**
     * The stored user is loaded in memory and backed by a credential.
     */
    public boolean isSessionActive() {
        return getUser() != null && isAuthenticated();
    }

    /**
     * Loads the user stored in the preferences into the in-memory session again, for when it was
     * written after the session was first read. Nothing changes when no user is stored.
     */
    public void refreshSession() {
        if (!SharedPrefs.getBooleanOrFalse("ekar_user")) {
            return;
        }
        String json = SharedPrefs.getString("ekar_user_data");
        if (!TextUtils.isEmpty(json)) {
            UserSession.getInstance().user = new Gson().fromJson(json, User.class);
        }
    }

    /**
     * Writes the in-memory user back to the preferences after a caller changed it in place.
     */
    public void saveSession() {
        UserSession.getInstance().saveUser();
    }

    /**
     * Makes the given user the stored one.
     */
    public void saveUser(User user) {
        UserSession session = UserSession.getInstance();
        if (user == session.getUser()) {
            session.saveUser();
        } else {
            session.login(user);
        }
    }

    public boolean hasDeliveryAddress() {
        Customer customer = customer();
        return customer != null && customer.getDefaultAddress() != null;
    }

    public boolean hasCustomerCountry() {
        Customer customer = customer();
        return customer != null && customer.getProfile() != null
                && !TextUtils.isEmpty(customer.getProfile().getCountryCode());
    }

    public ReferralInfo getReferralInfo() {
        return AppSession.referralInfo;
    }

    private Customer customer() {
        User user = getUser();
        return user != null ? user.getCustomer() : null;
    }
}
