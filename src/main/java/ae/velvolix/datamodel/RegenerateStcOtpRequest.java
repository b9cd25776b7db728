/*
 * Describes a request body of login, mobile number, track id, wallet type, amount and country
 * code, with @SerializedName giving the snake_case Gson keys. No constructor or setter is shown,
 * so values arrive through reflection such as Gson deserialization. Until then the @NotNull fields
 * hold null.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class RegenerateStcOtpRequest {
    @NotNull
    private String login;
    @SerializedName("mobile_number")
    @NotNull
    private String mobileNumber;
    @SerializedName("track_id")
    @NotNull
    private String trackId;
    @SerializedName("wallet_type")
    @NotNull
    private String walletType;
    /**
     * A plain int with no key annotation, so Gson reads and writes it under "amount", and it stays
     * 0 when the key is absent.
     */
    private int amount;
    @SerializedName("country_code")
    @NotNull
    private String countryCode;

    @NotNull
    public final String component1() {
        return this.login;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RegenerateStcOtpRequest)) {
            return false;
        } else {
            RegenerateStcOtpRequest request = (RegenerateStcOtpRequest) other;
            if (!Intrinsics.areEqual(this.login, request.login)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mobileNumber, request.mobileNumber)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.trackId, request.trackId);
            }
        }
    }

    @Override
    public int hashCode() {
        // Login hash times 31, plus mobile number hash, times 31, plus track id hash. All three
        // fields must be non-null before this runs, since their hashes are taken directly.
        return (this.login.hashCode() * 31 + this.mobileNumber.hashCode()) * 31 + this.trackId.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "RegenerateStcOtpRequest(login=" + this.login + ", mobileNumber=" + this.mobileNumber + ", trackId=" + this.trackId + ')';
    }
}
