package ae.velvolix.fcm;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PushNotification;

/**
 * The parser picks this class when the JSON has "login" but no "category_code", the type is not
 * NEARBY_VEHICLE_NOTIFIED and "deep_link" is absent or empty: the leasing order messages.
 */
public final class OrderNotification
        extends PushMessageBase
        implements PushNotification {
    @NotNull
    private String login;

    @NotNull
    public final String getLogin() {
        return this.login;
    }

    @NotNull
    public final String component1() {
        return this.login;
    }

    @NotNull
    public String toString() {
        return "OrderNotification(login=" + this.login + ")";
    }

    /**
     * Only login takes part, so the inherited type, title and body never affect equality.
     */
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OrderNotification)) {
            return false;
        }
        return Intrinsics.areEqual(this.login, ((OrderNotification) object).login);
    }

    @Override
    public int hashCode() {
        return this.login.hashCode();
    }
}
