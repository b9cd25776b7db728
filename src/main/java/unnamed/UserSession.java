/*
 * Lazily created singleton that holds the signed-in User. A new instance restores the user from
 * SharedPrefs, but only when the "ekar_user" flag is set and the stored JSON is not empty.
 * saveUser writes the user back. clear and logout drop the static instance, so the next
 * getInstance call rebuilds it from SharedPrefs. logout also wipes web storage and cookies.
 */
package unnamed;

import ae.velvolix.datamodel.nimbus.User;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class UserSession {
    @Deprecated
    public User user;
    private static UserSession userData;

    public UserSession() {
        String userStr;
        Boolean userExists = SharedPrefs.getBooleanOrFalse("ekar_user");
        if (userExists) {
            userStr = SharedPrefs.getString("ekar_user_data");
            if (TextUtils.isEmpty(userStr))
                return;
            // Gson throws on malformed JSON, and nothing here catches it.
            user = new Gson().fromJson(userStr, User.class);
        }
    }

    public static UserSession getInstance() {
        if (userData == null) {
            userData = new UserSession();
        }
        return userData;
    }

    public void clear() {
        SharedPrefs.remove("ekar_user_data");
        user = null;
        // The "ekar_user" flag is left set. A later instance therefore finds empty data, returns
        // early and has a null user.
        userData = null;
    }

    public User getUser() {
        return this.user;
    }

    public boolean hasVehicle() {
        // hasProfile runs first, which guarantees that user and customer are non-null before the
        // garage chain is read.
        return hasProfile() && user.getCustomer().getGarage() != null && user.getCustomer().getGarage().getVehicles() != null && !user.getCustomer().getGarage().getVehicles().isEmpty();
    }

    public boolean hasProfile() {
        return user != null && user.getCustomer() != null && user.getCustomer().getId() != null && !user.getCustomer().getId().isEmpty();
    }

    public void logout() {
        SharedPrefs.storeValue("ekar_user", false);
        SharedPrefs.remove("ekar_user_data");
        SharedPrefs.remove("ekar_vehicle_data");
        SharedPrefs.storeValue("ekar_has_vehicle_data", false);
        SharedPrefs.storeValue("ekar_check_eligibility", false);
        SharedPrefs.remove("snapper_id");
        SharedPrefs.remove("referral_code");
        SharedPrefs.remove("categoryIds");
        SharedPrefs.remove("KEY_AUTHORIZATION");
        user = null;
        userData = null;

        // clear cache and cookies
        WebStorage.getInstance().deleteAllData();
        // No completion callback is passed. flush then persists the removal.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

    }

    public boolean saveUser() {
        if (user != null) {
            try {
                // Only fields marked with @Expose are written, while the constructor reads with a
                // plain Gson, so any other fields are not stored.
                String userJsonStr = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(user);
                SharedPrefs.storeValue("ekar_user_data", userJsonStr);
                SharedPrefs.storeValue("ekar_user", true);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void login(User user) {
        // clear detaches this instance from the singleton. After saveUser stores the new user, the
        // next getInstance call builds a fresh instance that loads it.
        clear();
        this.user = user;
        saveUser();
    }
}
