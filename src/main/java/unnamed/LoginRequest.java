/*
 * Immutable login payload for Gson: the login string and a Country, the latter written under the
 * JSON key country_code.
 */
package unnamed;

import ae.velvolix.localization.Country;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest {
    @NotNull
    private final String login;

    @SerializedName(value = "country_code")
    @NotNull
    private final Country countryCode;

    public LoginRequest(@NotNull String login, @NotNull Country countryCode) {
        // Kotlin's parameter checks make construction fail at once when either argument is null.
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.login = login;
        this.countryCode = countryCode;
    }
}
