/*
 * Chooses UAE PASS base URLs by environment and server type, and builds the redirect URL that
 * hands control to the UAE PASS app. Each method accepts only the Staging and Production
 * environments and throws NoWhenBranchMatchedException for any other.
 */
package unnamed;

import ae.belvatro.libraryuaepass.business.configuration.ConfigurationHandler;

import android.net.Uri;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;

public final class UaePassUrls {
    @NotNull
    public static final UaePassUrls INSTANCE = new UaePassUrls();

    @NotNull
    public static final ConfigurationHandler.ServerType defaultServerType = ConfigurationHandler.ServerType.IDS_HUB;

    @NotNull
    public final ConfigurationHandler.ServerType getDefaultServerType() {
        return defaultServerType;
    }

    @NotNull
    public final String getIdsBaseUrl(@NotNull UaePassEnvironment env, @NotNull ConfigurationHandler.ServerType serverType) {
        Intrinsics.checkNotNullParameter(env, "env");
        Intrinsics.checkNotNullParameter(serverType, "serverType");
        // Only N6 selects the ids host; every other server type, IDS_HUB included, selects the id
        // host. For example, Staging with IDS_HUB gives the stg-id host.
        String isN6 = serverType == ConfigurationHandler.ServerType.N6 ? "n6" : "idshub";
        if (env instanceof UaePassEnvironment.Staging) {
            return isN6.equals("n6") ? "https://stg-ids.uaepass.ae/" :
                    "https://stg-id.uaepass.ae/";
        } else if (env instanceof UaePassEnvironment.Production) {
            return isN6.equals("n6") ? "https://ids.uaepass.ae/" :
                    "https://id.uaepass.ae/";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final String getApiBaseUrl(@NotNull UaePassEnvironment env) {
        Intrinsics.checkNotNullParameter(env, "env");
        if (env instanceof UaePassEnvironment.Staging) {
            return "https://stg-api.uaepass.ae/";
        } else if (env instanceof UaePassEnvironment.Production) {
            return "https://api.uaepass.ae/";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final String buildRedirectUrl(@NotNull Uri data, @NotNull UaePassEnvironment env, @NotNull String callbackScheme, @NotNull String failureHost, @NotNull String successHost) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(env, "env");
        Intrinsics.checkNotNullParameter(callbackScheme, "callbackScheme");
        Intrinsics.checkNotNullParameter(failureHost, "failureHost");
        Intrinsics.checkNotNullParameter(successHost, "successHost");
        String dataUrl = data.toString();
        Intrinsics.checkNotNullExpressionValue(dataUrl, "data.toString()");
        String encodedQuery = data.getEncodedQuery();
        Intrinsics.checkNotNull(encodedQuery);
        Intrinsics.checkNotNullExpressionValue(encodedQuery, "data.encodedQuery!!");

        // Removes every occurrence of the encoded query text from the URI, leaving the prefix
        // ending in '?' so new parameters can be added. A URI with no query fails the checkNotNull
        // above.
        String environmentUrl = StringsKt.replace(dataUrl, encodedQuery, "", false);

        if (env instanceof UaePassEnvironment.Staging) {
            // For Staging, the production app scheme in the URL is swapped for the staging one.
            // Production keeps the URL as it is.
            environmentUrl = StringsKt.replace(environmentUrl, "uaepass://digitalid", "uaepassstg://digitalid", false);
        } else if (!(env instanceof UaePassEnvironment.Production)) {
            throw new NoWhenBranchMatchedException();
        }

        String failure = callbackScheme + "://" + failureHost;
        String success = callbackScheme + "://" + successHost;

        // The callback URLs are appended unencoded, giving the prefix followed by
        // successurl=...&failureurl=....
        return environmentUrl + "successurl=" + success + "&failureurl=" + failure;
    }
}
