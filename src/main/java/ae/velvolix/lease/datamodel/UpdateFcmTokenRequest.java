/*
 * Builds the request body that registers a push token for a user: login, country code, and a
 * Device holding the token and a channel. The shared Companion factory's fromUser reads login and
 * country code from the User's customer and profile. It throws IllegalStateException when either
 * is missing, so the caller gets either a complete request or an exception. Gson writes the
 * country code under the key "country_code".
 */
package ae.velvolix.lease.datamodel;

import ae.velvolix.datamodel.nimbus.Customer;
import ae.velvolix.datamodel.nimbus.User;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CustomerProfile;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateFcmTokenRequest {
    @NotNull
    public static final Factory Companion = new Factory(null);
    @NotNull
    private final String login;
    /**
     * The field name is spelled contryCode, but the annotation fixes the JSON key, so renaming the
     * field does not change the serialized output.
     */
    @SerializedName("country_code")
    @NotNull
    private final String contryCode;
    @NotNull
    private final Device device;

    public UpdateFcmTokenRequest(@NotNull String login, @NotNull String contryCode, @NotNull Device device) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(contryCode, "contryCode");
        Intrinsics.checkNotNullParameter(device, "device");
        this.login = login;
        this.contryCode = contryCode;
        this.device = device;
    }

    @NotNull
    public final String component1() {
        return this.login;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateFcmTokenRequest)) {
            return false;
        }
        UpdateFcmTokenRequest other = (UpdateFcmTokenRequest) o;
        return Intrinsics.areEqual(this.login, other.login)
                && Intrinsics.areEqual(this.contryCode, other.contryCode)
                && Intrinsics.areEqual(this.device, other.device);
    }

    @Override
    public int hashCode() {
        return (this.login.hashCode() * 31 + this.contryCode.hashCode()) * 31 + this.device.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "UpdateFcmTokenRequest(login=" + this.login + ", contryCode=" + this.contryCode + ", device=" + this.device + ")";
    }

    /**
     * Token and channel for one device. Both are required and checked in the constructor, and
     * equality compares both values.
     */
    public static final class Device {
        @NotNull
        private final String token;
        @NotNull
        private final String channel;

        public Device(@NotNull String token, @NotNull String channel) {
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(channel, "channel");
            this.token = token;
            this.channel = channel;
        }

        @NotNull
        public final String component1() {
            return this.token;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Device)) {
                return false;
            }
            Device other = (Device) o;
            return Intrinsics.areEqual(this.token, other.token)
                    && Intrinsics.areEqual(this.channel, other.channel);
        }

        @Override
        public int hashCode() {
            return this.token.hashCode() * 31 + this.channel.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Device(token=" + this.token + ", channel=" + this.channel + ")";
        }
    }

    public static final class Factory {
        public Factory() {
        }

        @NotNull
        public final UpdateFcmTokenRequest fromUser(@NotNull User user, @NotNull String token, @NotNull String channel) {
            Intrinsics.checkNotNullParameter(user, "user");
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(channel, "channel");
            Customer customer = user.getCustomer();
            String login = customer != null ? customer.getLogin() : null;
            if (login == null) {
                String message = "login is null".toString();
                throw new IllegalStateException(message);
            } else {
                // This branch is reached only after the first getCustomer() call returned a
                // customer with a non-null login. The profile may still be null, and that case
                // falls to the countryCode error.
                CustomerProfile profile = user.getCustomer().getProfile();
                String countryCode = profile != null ? profile.getCountryCode() : null;
                if (countryCode == null) {
                    String message = "countryCode is null".toString();
                    throw new IllegalStateException(message);
                } else {
                    // Both values are non-null here, so the constructor's checks pass; token and
                    // channel were already checked on entry.
                    return new UpdateFcmTokenRequest(login, countryCode, new UpdateFcmTokenRequest.Device(token, channel));
                }
            }
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
