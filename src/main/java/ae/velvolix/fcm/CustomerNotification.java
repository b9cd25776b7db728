/*
 * Push message payload carrying a category code and a login, which Gson fills from the JSON keys
 * category_code and login. PushMessageParser picks this class when both keys are present, provided
 * the type is not NEARBY_VEHICLE_NOTIFIED and no non-empty deep_link exists. Equality and hashing
 * cover only these two fields, not the inherited title, body or type.
 */
package ae.velvolix.fcm;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PushNotification;

public final class CustomerNotification
        extends PushMessageBase
        implements PushNotification {
    @SerializedName(value="category_code")
    @NotNull
    private String categoryCode;
    @NotNull
    private String login;

    @NotNull
    public final String component1() {
        return this.categoryCode;
    }

    @NotNull
    public String toString() {
        return "CustomerNotification(categoryCode=" + this.categoryCode + ", login=" + this.login + ")";
    }

    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CustomerNotification)) {
            return false;
        }
        CustomerNotification customerNotification = (CustomerNotification)object;
        if (!Intrinsics.areEqual(this.categoryCode, customerNotification.categoryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.login, customerNotification.login)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.categoryCode.hashCode() * 31 + this.login.hashCode();
    }

}
