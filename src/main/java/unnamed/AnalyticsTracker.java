package unnamed;

import ae.velvolix.App;
import ae.velvolix.activity.BaseActivity;
import ae.velvolix.datamodel.nimbus.Customer;
import ae.velvolix.datamodel.nimbus.User;

import android.location.Location;
import android.os.Build;
import androidx.core.os.BundleKt;

import java.util.Arrays;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.norvevik.f.analytics.ExtensionAnalytics;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    @NotNull
    public static final AnalyticsTracker instance = new AnalyticsTracker();

    @SafeVarargs
    public static final void trackEvent(@NotNull String eventName, @NotNull Pair<String, String>... properties) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(properties, "properties");
        // Events are sent only from builds that are neither debug nor internal. Otherwise the call
        // does nothing.
        if (!DebugFlags.isDebugBuild() && !DebugFlags.isInternalBuild()) {
            ExtensionAnalytics analytics = App.Companion.getFirebaseAnalytics();
            // User properties are reset on every call, so each event carries the session state at
            // the moment it is logged.
            analytics.setUserProperty("user_platform", "Android");
            analytics.setUserProperty("version", "9.1.7_xmsg");
            analytics.setUserProperty("user_device_model", FormatHelper.Companion.toTitleCase(Build.MANUFACTURER + ' ' + Build.MODEL));
            analytics.setUserProperty("user_os_version", Build.VERSION.RELEASE);
            analytics.setUserProperty("user_language", App.language);
            analytics.setUserProperty("user_status", UserSession.getInstance().hasProfile() ? "yes" : "no");
            User user = UserSession.getInstance().getUser();
            // Login and names are set only when both the user and its customer exist. Otherwise
            // the previously set values stay.
            if (user != null) {
                Customer customer = user.getCustomer();
                if (customer != null) {
                    analytics.setUserProperty("user_login_id", customer.getLogin());
                    analytics.setUserProperty("user_first_name", customer.getFormattedFirstName());
                    analytics.setUserProperty("user_last_name", customer.getFormattedLastName());
                }
            }

            Location location = BaseActivity.lastLocation;
            if (location != null) {
                Intrinsics.checkNotNull(location);
                analytics.setUserProperty("user_loc_lat", String.valueOf(location.getLatitude()));
                // The static location is read again here, so a concurrent change could differ from
                // the first read.
                location = BaseActivity.lastLocation;
                Intrinsics.checkNotNull(location);
                analytics.setUserProperty("user_loc_lon", String.valueOf(location.getLongitude()));
            }

            // Funnel events describe the customer still being registered
            if (eventName.equals("payment_drop") || eventName.equals("document_drop") || eventName.equals("user_registration")) {
                // Runs after the user block, so for these events the registration customer's
                // values replace the session user's.
                RegistrationBean regBean = RegistrationSession.getInstance().regBean;
                if (regBean != null) {
                    Customer customer = regBean.getCustomer();
                    if (customer != null) {
                        analytics.setUserProperty("user_login_id", customer.getLogin());
                        analytics.setUserProperty("user_first_name", customer.getFormattedFirstName());
                        analytics.setUserProperty("user_last_name", customer.getFormattedLastName());
                    }
                }
            }

            // The properties are copied into a new array before being turned into the event
            // bundle.
            analytics.logEvent(eventName, BundleKt.bundleOf(Arrays.copyOf(properties, properties.length)));
        }
    }
}
