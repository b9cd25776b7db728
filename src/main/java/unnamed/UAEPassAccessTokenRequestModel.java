/*
 * Holds the twelve settings of an access token request: environment, client id and secret,
 * callback scheme and hosts, redirect URL, scope, response type, acr values, state and locale. It
 * acts as a value type, with getters, a field-by-field hashCode and equals, and a toString that
 * lists every field. The fields are public and not final, so code can reassign them after
 * construction, which changes the instance's hash and equality.
 */
package unnamed;

import ae.belvatro.libraryuaepass.business.Language;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class UAEPassAccessTokenRequestModel {
    @NotNull
    public String acrValues;
    @NotNull
    public String clientId;
    @NotNull
    public String clientSecret;
    @NotNull
    public UAEPassEnvironment environment;
    @NotNull
    public String failureHost;
    @NotNull
    public Language locale;
    @NotNull
    public String redirectUrl;
    @NotNull
    public String responseType;
    @NotNull
    public String scheme;
    @NotNull
    public String scope;
    @NotNull
    public String state;
    @NotNull
    public String successHost;

    /**
     * All twelve arguments go through Intrinsics.checkNotNullParameter, each with its own name, before any field is assigned.
     */
    public UAEPassAccessTokenRequestModel(@NotNull UAEPassEnvironment environment, @NotNull String clientId, @NotNull String clientSecret, @NotNull String scheme, @NotNull String failureHost, @NotNull String successHost, @NotNull String redirectUrl, @NotNull String scope, @NotNull String responseType, @NotNull String acrValues, @NotNull String state, @NotNull Language locale) {
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        Intrinsics.checkNotNullParameter(failureHost, "failureHost");
        Intrinsics.checkNotNullParameter(successHost, "successHost");
        Intrinsics.checkNotNullParameter(redirectUrl, "redirectUrl");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        Intrinsics.checkNotNullParameter(acrValues, "acrValues");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(locale, "locale");
        // Arguments are stored as given, with no trimming, format check or URL check.
        this.environment = environment;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.scheme = scheme;
        this.failureHost = failureHost;
        this.successHost = successHost;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
        this.responseType = responseType;
        this.acrValues = acrValues;
        this.state = state;
        this.locale = locale;
    }

    /**
     * The getters return the stored references directly.
     */
    @NotNull
    public final String getAcrValues() {
        return this.acrValues;
    }

    @NotNull
    public final String getClientId() {
        return this.clientId;
    }

    @NotNull
    public final String getClientSecret() {
        return this.clientSecret;
    }

    @NotNull
    public final UAEPassEnvironment getEnvironment() {
        return this.environment;
    }

    @NotNull
    public final String getFailureHost() {
        return this.failureHost;
    }

    @NotNull
    public final Language getLocale() {
        return this.locale;
    }

    @NotNull
    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    @NotNull
    public final String getResponseType() {
        return this.responseType;
    }

    @NotNull
    public final String getScheme() {
        return this.scheme;
    }

    @NotNull
    public final String getScope() {
        return this.scope;
    }

    @NotNull
    public final String getState() {
        return this.state;
    }

    @NotNull
    public final String getSuccessHost() {
        return this.successHost;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31. For two fields a and b the
        // result would be a.hashCode() * 31 + b.hashCode(), and each later field multiplies the
        // running total by 31 again before adding its own hash. int overflow wraps silently. Each
        // field's hashCode is called without a null check, so this relies on every field being
        // non-null.
        return (((((((((((((((((((((this.environment.hashCode() * 31) + this.clientId.hashCode()) * 31) + this.clientSecret.hashCode()) * 31) + this.scheme.hashCode()) * 31) + this.failureHost.hashCode()) * 31) + this.successHost.hashCode()) * 31) + this.redirectUrl.hashCode()) * 31) + this.scope.hashCode()) * 31) + this.responseType.hashCode()) * 31) + this.acrValues.hashCode()) * 31) + this.state.hashCode()) * 31) + this.locale.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all twelve fields in constructor order, each rendered through its own string form.
        return "UAEPassAccessTokenRequestModel(environment=" + this.environment + ", clientId=" + this.clientId + ", clientSecret=" + this.clientSecret + ", scheme=" + this.scheme + ", failureHost=" + this.failureHost + ", successHost=" + this.successHost + ", redirectUrl=" + this.redirectUrl + ", scope=" + this.scope + ", responseType=" + this.responseType + ", acrValues=" + this.acrValues + ", state=" + this.state + ", locale=" + this.locale + ")";
    }

    /**
     * Equal only when all twelve fields match. Strings and environment go through Intrinsics.areEqual, while
     * locale is compared by reference.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference is equal at once, without the field checks.
        if (this == obj) {
            return true;
        }
        // Also returns false for null. Because the class is final, passing this instanceof test
        // means the exact same class.
        if (!(obj instanceof UAEPassAccessTokenRequestModel)) {
            return false;
        }
        UAEPassAccessTokenRequestModel other = (UAEPassAccessTokenRequestModel) obj;
        // Fields are compared in constructor order, and the chain stops at the first mismatch.
        return Intrinsics.areEqual(this.environment, other.environment) && Intrinsics.areEqual(this.clientId, other.clientId) && Intrinsics.areEqual(this.clientSecret, other.clientSecret) && Intrinsics.areEqual(this.scheme, other.scheme) && Intrinsics.areEqual(this.failureHost, other.failureHost) && Intrinsics.areEqual(this.successHost, other.successHost) && Intrinsics.areEqual(this.redirectUrl, other.redirectUrl) && Intrinsics.areEqual(this.scope, other.scope) && Intrinsics.areEqual(this.responseType, other.responseType) && Intrinsics.areEqual(this.acrValues, other.acrValues) && Intrinsics.areEqual(this.state, other.state) && this.locale == other.locale;
    }
}
