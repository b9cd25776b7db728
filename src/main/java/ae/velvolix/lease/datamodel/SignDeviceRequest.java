package ae.velvolix.lease.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the body of a device sign-in request: a login and user id, a device description that
 * cannot be null, and an optional promo code. Only device and userId carry explicit JSON names.
 * Under Gson's default naming, login and promo_code are written under their field names. Instances
 * cannot change once built. Equality and hash cover all four fields, with device compared through
 * its own equals.
 */
public final class SignDeviceRequest {

    @Nullable
    private final String login;

    @SerializedName("device")
    @NotNull
    private final UpdateFcmTokenRequest.Device device;

    @Nullable
    private final String promo_code;

    @SerializedName("user_id")
    @Nullable
    private final String userId;

    public SignDeviceRequest(@Nullable String login, @Nullable String userId, @NotNull UpdateFcmTokenRequest.Device device, @Nullable String promo_code) {
        // Throws when device is null, so hashCode can call device.hashCode without a check.
        Intrinsics.checkNotNullParameter(device, "device");
        this.login = login;
        this.userId = userId;
        this.device = device;
        this.promo_code = promo_code;
    }

    // Default-argument constructor: the promo code is null when bit 8 of mask is set.
    public SignDeviceRequest(String login, String userId, UpdateFcmTokenRequest.Device device, String promo_code, int mask, DefaultConstructorMarker marker) {
        // Mask 8 is the fourth argument's bit (binary 1000), so only the promo code can take its
        // default of null; login, userId and device are always passed through.
        this(login, userId, device, (mask & 8) != 0 ? null : promo_code);
    }

    @Nullable
    public final String component1() {
        return this.login;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignDeviceRequest)) {
            return false;
        }
        SignDeviceRequest signDeviceRequest = (SignDeviceRequest) other;
        return Intrinsics.areEqual(this.login, signDeviceRequest.login) && Intrinsics.areEqual(this.userId, signDeviceRequest.userId) && Intrinsics.areEqual(this.device, signDeviceRequest.device) && Intrinsics.areEqual(this.promo_code, signDeviceRequest.promo_code);
    }

    public int hashCode() {
        String login = this.login;
        int result = (login == null ? 0 : login.hashCode()) * 31;
        String userId = this.userId;
        // Folds in userId, or 0 if null, then the device hash, and multiplies by 31 before adding
        // the promo code term.
        result = (((result + (userId == null ? 0 : userId.hashCode())) * 31) + this.device.hashCode()) * 31;
        String promoCode = this.promo_code;
        return result + (promoCode != null ? promoCode.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "SignDeviceRequest(login=" + this.login + ", userId=" + this.userId + ", device=" + this.device + ", promo_code=" + this.promo_code + ")";
    }
}
