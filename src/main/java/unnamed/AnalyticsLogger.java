/*
 * Sends a named analytics event to up to three sinks in turn: the Appboy instance passed as
 * receiver, then AnalyticsTracker, then TrackingHelper when the event name maps to an AdjustEnum
 * entry that has a token. logEvent attaches the last known location from BaseActivity as latitude
 * and longitude properties when one exists. logEventWithProperties forwards caller-supplied string
 * pairs to each sink, and logEventSimple sends the bare event name. Each method checks its
 * arguments for null before doing the Appboy call first.
 */
package unnamed;

import ae.velvolix.activity.BaseActivity;
import ae.velvolix.utils.constants.AdjustEnum;

import android.location.Location;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;

import java.util.Arrays;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {

    public static final void logEvent(@NotNull Appboy appboy, @NotNull String event) {
        Intrinsics.checkNotNullParameter(appboy, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        String value;
        // getLastLocation is read twice, and the event gets location properties only if both reads
        // are non-null; otherwise it is logged with no properties. Coordinates are sent as
        // strings, so a latitude of 25.2 becomes "25.2".
        Location location = BaseActivity.Companion.getLastLocation();
        if (location != null) {
            double lat = location.getLatitude();
            Location current = BaseActivity.Companion.getLastLocation();
            if (current != null) {
                double lon = current.getLongitude();
                AppboyProperties props = new AppboyProperties();
                value = String.valueOf(lat);
                props.addProperty("latitude", value);
                value = String.valueOf(lon);
                props.addProperty("longitude", value);
                appboy.logCustomEvent(event, props);
            } else {
                appboy.logCustomEvent(event);
            }
        } else {
            appboy.logCustomEvent(event);
        }

        AnalyticsTracker.trackEvent(event);

        String token = null;
        // An event name with no matching AdjustEnum entry, or an entry whose token is null, skips
        // the TrackingHelper call.
        AdjustEnum adjust = AdjustEnum.Companion.findByName(event);
        if (adjust != null) {
            token = adjust.getToken();
        }

        if (token != null) {
            TrackingHelper.trackAdjust(token);
        }

    }

    public static final void logEventWithProperties(@NotNull Appboy appboy, @NotNull String event, @NotNull Pair<String, String>... properties) {
        Intrinsics.checkNotNullParameter(appboy, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(properties, "properties");
        AppboyProperties props = new AppboyProperties();
        Pair[] pairs = properties;

        // Each pair's first element becomes the key and its second the value, in array order; the
        // casts require both to be strings.
        for(Pair pair : pairs) {
            props.addProperty((String)pair.getFirst(), (String)pair.getSecond());
        }

        appboy.logCustomEvent(event, props);
        // The tracker and, further down, TrackingHelper each get their own copy of the properties
        // array rather than the caller's varargs array.
        AnalyticsTracker.trackEvent(event, Arrays.copyOf(properties, properties.length));


        String token = null;
        AdjustEnum adjust = AdjustEnum.Companion.findByName(event);
        if (adjust != null) {
            token = adjust.getToken();
        }

        if (token != null) {
            TrackingHelper.trackAdjustWithProperties(token, Arrays.copyOf(properties, properties.length));
        }

    }

    public static final void logEventSimple(@NotNull Appboy appboy, @NotNull String event) {
        Intrinsics.checkNotNullParameter(appboy, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        appboy.logCustomEvent(event);
        AnalyticsTracker.trackEvent(event);

        String token = null;
        AdjustEnum adjust = AdjustEnum.Companion.findByName(event);
        if (adjust != null) {
            token = adjust.getToken();
        }

        if (token != null) {
            TrackingHelper.trackAdjust(token);
        }

    }
}
