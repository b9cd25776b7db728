/*
 * Request body of two strings, login and devicePlatform, with Kotlin default-argument plumbing.
 * The no-arg constructor goes through the mask constructor, which substitutes defaults before the
 * checking constructor runs.
 */
package ae.velvolix.datamodel.nimbus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * API request body for banner data fetching: the customer's login and the device
 * platform, which defaults to "ANDROID".
 */
public final class BannerAPIBody {
    @NotNull
    private String login;

    @NotNull
    private String devicePlatform;

    public BannerAPIBody() {
        // Mask 3 sets bits 1 and 2, so login becomes "" and devicePlatform becomes "ANDROID"; the
        // two nulls are discarded.
        this(null, null, 3, null);
    }

    public BannerAPIBody(@NotNull String login, @NotNull String devicePlatform) {
        super();
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(devicePlatform, "devicePlatform");
        this.login = login;
        this.devicePlatform = devicePlatform;
    }

    public BannerAPIBody(String login, String devicePlatform, int mask, DefaultConstructorMarker marker) {
        // A null reaches the null check only when its bit is clear. For example, mask 2 with a
        // null login fails in the two-argument constructor.
        this((mask & 1) != 0 ? "" : login, (mask & 2) != 0 ? "ANDROID" : devicePlatform);
    }

    @NotNull
    public final String component1() {
        return this.login;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BannerAPIBody)) {
            return false;
        } else {
            BannerAPIBody body = (BannerAPIBody)other;
            if (!Intrinsics.areEqual(this.login, body.login)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.devicePlatform, body.devicePlatform);
            }
        }
    }

    public int hashCode() {
        // For the default body, "".hashCode() is 0, so the result equals "ANDROID".hashCode().
        return this.login.hashCode() * 31 + this.devicePlatform.hashCode();
    }

    @NotNull
    public String toString() {
        return "BannerAPIBody(login=" + this.login + ", devicePlatform=" + this.devicePlatform + ')';
    }
}
