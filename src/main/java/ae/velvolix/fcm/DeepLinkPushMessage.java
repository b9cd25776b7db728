/*
 * Push message holding the deep-link string read from the JSON key deep_link; PushMessageParser
 * chooses it when that key is non-empty and the type is not NEARBY_VEHICLE_NOTIFIED.
 */
package ae.velvolix.fcm;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkPushMessage
        extends PushMessageBase {
    @SerializedName(value="deep_link")
    @NotNull
    private String deepLink;

    @NotNull
    public final String component1() {
        return this.deepLink;
    }

    @NotNull
    public String toString() {
        return "DeepLinkPushMessage(deepLink=" + this.deepLink + ")";
    }

    /**
     * Equality and hash use only deepLink, so two messages with the same link but different
     * titles, bodies or types compare equal.
     */
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeepLinkPushMessage)) {
            return false;
        }
        DeepLinkPushMessage deepLinkPushMessage = (DeepLinkPushMessage)object;
        if (!Intrinsics.areEqual(this.deepLink, deepLinkPushMessage.deepLink)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String getDeepLink() {
        return this.deepLink;
    }

    @Override
    public int hashCode() {
        return this.deepLink.hashCode();
    }
}
