/*
 * An immutable value whose JSON keys for Gson are given by SerializedName. It holds a code, an
 * optional description, an issuer and several endpoint URLs, plus lists of supported signing
 * algorithms, response types and subject types. Four values (the authorization, token and userinfo
 * endpoints and the code) are required and null-checked by the main constructor; the other nine
 * may be null. equals, hashCode and toString cover all thirteen fields in declaration order. A
 * second constructor takes a bitmask and nulls the chosen optional arguments before delegating to
 * the main one.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UaePassConfiguration {
    /**
     * Gson reads and writes this field under the authorization_endpoint key, not the Java name.
     * The same holds for every field below, so renaming a field keeps the JSON format, while
     * changing a SerializedName value changes it.
     */
    @SerializedName("authorization_endpoint")
    @NotNull
    private final String authorizationEndpoint;
    @SerializedName("code")
    @NotNull
    private final String code;
    /**
     * Stored under the short key desc, which is also its label in toString.
     */
    @SerializedName("desc")
    @Nullable
    private final DescriptionText description;
    @SerializedName("end_session_endpoint")
    @Nullable
    private final String endSessionEndpoint;
    /**
     * The list fields keep the references they were given and are compared with List.equals, so
     * element order matters for equality and hashing.
     */
    @SerializedName("id_token_signing_alg_values_supported")
    @Nullable
    private final List<String> idTokenSigningAlgValues;
    @SerializedName("introspection_endpoint")
    @Nullable
    private final String introspectionEndpoint;
    @SerializedName("issuer")
    @Nullable
    private final String issuer;
    @SerializedName("jwks_uri")
    @Nullable
    private final String jwksUri;
    @SerializedName("response_types_supported")
    @Nullable
    private final List<String> responseTypesSupported;
    @SerializedName("revocation_endpoint")
    @Nullable
    private final String revocationEndpoint;
    @SerializedName("subject_types_supported")
    @Nullable
    private final List<String> subjectTypesSupported;
    /**
     * Required, like authorizationEndpoint and code: the main constructor rejects null for each of
     * these four.
     */
    @SerializedName("token_endpoint")
    @NotNull
    private final String tokenEndpoint;
    @SerializedName("userinfo_endpoint")
    @NotNull
    private final String userInfoEndpoint;

    public UaePassConfiguration(@NotNull String authorizationEndpoint, @NotNull String code, @Nullable DescriptionText description, @Nullable String endSessionEndpoint, @Nullable List<String> idTokenSigningAlgValues, @Nullable String introspectionEndpoint, @Nullable String issuer, @Nullable String jwksUri, @Nullable List<String> responseTypesSupported, @Nullable String revocationEndpoint, @Nullable List<String> subjectTypesSupported, @NotNull String tokenEndpoint, @NotNull String userInfoEndpoint) {
        // Only the four required parameters are checked. A null one makes checkNotNullParameter
        // throw, naming that parameter, before any field is assigned.
        Intrinsics.checkNotNullParameter(authorizationEndpoint, "authorizationEndpoint");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(tokenEndpoint, "tokenEndpoint");
        Intrinsics.checkNotNullParameter(userInfoEndpoint, "userInfoEndpoint");
        this.authorizationEndpoint = authorizationEndpoint;
        this.code = code;
        this.description = description;
        this.endSessionEndpoint = endSessionEndpoint;
        this.idTokenSigningAlgValues = idTokenSigningAlgValues;
        this.introspectionEndpoint = introspectionEndpoint;
        this.issuer = issuer;
        this.jwksUri = jwksUri;
        this.responseTypesSupported = responseTypesSupported;
        this.revocationEndpoint = revocationEndpoint;
        this.subjectTypesSupported = subjectTypesSupported;
        this.tokenEndpoint = tokenEndpoint;
        this.userInfoEndpoint = userInfoEndpoint;
    }

    @NotNull
    public final String getAuthorizationEndpoint() {
        return this.authorizationEndpoint;
    }

    @NotNull
    public final String getTokenEndpoint() {
        return this.tokenEndpoint;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity is checked first. Otherwise the argument must be an instance of this final
        // class, and all thirteen fields must match under Intrinsics.areEqual, which treats two
        // nulls as equal.
        if (this == obj) {
            return true;
        }
        if (obj instanceof UaePassConfiguration) {
            UaePassConfiguration uaePassConfiguration = (UaePassConfiguration) obj;
            return Intrinsics.areEqual(this.authorizationEndpoint, uaePassConfiguration.authorizationEndpoint) && Intrinsics.areEqual(this.code, uaePassConfiguration.code) && Intrinsics.areEqual(this.description, uaePassConfiguration.description) && Intrinsics.areEqual(this.endSessionEndpoint, uaePassConfiguration.endSessionEndpoint) && Intrinsics.areEqual(this.idTokenSigningAlgValues, uaePassConfiguration.idTokenSigningAlgValues) && Intrinsics.areEqual(this.introspectionEndpoint, uaePassConfiguration.introspectionEndpoint) && Intrinsics.areEqual(this.issuer, uaePassConfiguration.issuer) && Intrinsics.areEqual(this.jwksUri, uaePassConfiguration.jwksUri) && Intrinsics.areEqual(this.responseTypesSupported, uaePassConfiguration.responseTypesSupported) && Intrinsics.areEqual(this.revocationEndpoint, uaePassConfiguration.revocationEndpoint) && Intrinsics.areEqual(this.subjectTypesSupported, uaePassConfiguration.subjectTypesSupported) && Intrinsics.areEqual(this.tokenEndpoint, uaePassConfiguration.tokenEndpoint) && Intrinsics.areEqual(this.userInfoEndpoint, uaePassConfiguration.userInfoEndpoint);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fold that multiplies by 31 and adds each field in declaration order, with null
        // optional fields adding 0. The required fields are read without a null test. Example: if
        // authorizationEndpoint were "a" (hash 97) and code were "b" (hash 98), this line gives
        // (97*31 + 98)*31 = 96255.
        int hashCode = ((this.authorizationEndpoint.hashCode() * 31) + this.code.hashCode()) * 31;
        DescriptionText descriptionText = this.description;
        // i stays 0 when subjectTypesSupported is null, the same treatment the ternaries give the
        // other optional fields.
        int i = 0;
        int hashCode2 = (hashCode + (descriptionText == null ? 0 : descriptionText.hashCode())) * 31;
        String endSessionEndpoint = this.endSessionEndpoint;
        int hashCode3 = (hashCode2 + (endSessionEndpoint == null ? 0 : endSessionEndpoint.hashCode())) * 31;
        List<String> idTokenSigningAlgValues = this.idTokenSigningAlgValues;
        int hashCode4 = (hashCode3 + (idTokenSigningAlgValues == null ? 0 : idTokenSigningAlgValues.hashCode())) * 31;
        String introspectionEndpoint = this.introspectionEndpoint;
        int hashCode5 = (hashCode4 + (introspectionEndpoint == null ? 0 : introspectionEndpoint.hashCode())) * 31;
        String issuer = this.issuer;
        int hashCode6 = (hashCode5 + (issuer == null ? 0 : issuer.hashCode())) * 31;
        String jwksUri = this.jwksUri;
        int hashCode7 = (hashCode6 + (jwksUri == null ? 0 : jwksUri.hashCode())) * 31;
        List<String> responseTypesSupported = this.responseTypesSupported;
        int hashCode8 = (hashCode7 + (responseTypesSupported == null ? 0 : responseTypesSupported.hashCode())) * 31;
        String revocationEndpoint = this.revocationEndpoint;
        int hashCode9 = (hashCode8 + (revocationEndpoint == null ? 0 : revocationEndpoint.hashCode())) * 31;
        List<String> subjectTypesSupported = this.subjectTypesSupported;
        if (subjectTypesSupported != null) {
            i = subjectTypesSupported.hashCode();
        }
        return ((((hashCode9 + i) * 31) + this.tokenEndpoint.hashCode()) * 31) + this.userInfoEndpoint.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        String authorizationEndpoint = this.authorizationEndpoint;
        String code = this.code;
        DescriptionText descriptionText = this.description;
        String endSessionEndpoint = this.endSessionEndpoint;
        List<String> idTokenSigningAlgValues = this.idTokenSigningAlgValues;
        String introspectionEndpoint = this.introspectionEndpoint;
        String issuer = this.issuer;
        String jwksUri = this.jwksUri;
        List<String> responseTypesSupported = this.responseTypesSupported;
        String revocationEndpoint = this.revocationEndpoint;
        List<String> subjectTypesSupported = this.subjectTypesSupported;
        String tokenEndpoint = this.tokenEndpoint;
        String userInfoEndpoint = this.userInfoEndpoint;
        // Labels the output UAEPassConfigurationModel and uses desc and
        // idTokenSigningAlgValuesSupported as the labels for description and
        // idTokenSigningAlgValues. All other labels match the field names.
        return "UAEPassConfigurationModel(authorizationEndpoint=" + authorizationEndpoint + ", code=" + code + ", desc=" + descriptionText + ", endSessionEndpoint=" + endSessionEndpoint + ", idTokenSigningAlgValuesSupported=" + idTokenSigningAlgValues + ", introspectionEndpoint=" + introspectionEndpoint + ", issuer=" + issuer + ", jwksUri=" + jwksUri + ", responseTypesSupported=" + responseTypesSupported + ", revocationEndpoint=" + revocationEndpoint + ", subjectTypesSupported=" + subjectTypesSupported + ", tokenEndpoint=" + tokenEndpoint + ", userInfoEndpoint=" + userInfoEndpoint + ")";
    }

    // Bits of mask mark the optional arguments that fall back to null
    public UaePassConfiguration(String authorizationEndpoint, String code, DescriptionText description, String endSessionEndpoint, List<String> idTokenSigningAlgValues, String introspectionEndpoint, String issuer, String jwksUri, List<String> responseTypesSupported, String revocationEndpoint, List<String> subjectTypesSupported, String tokenEndpoint, String userInfoEndpoint, int mask, DefaultConstructorMarker marker) {
        // Bits 0x4 through 0x400 select, in order, the nine optional parameters from description
        // to subjectTypesSupported. Bits 0x1 and 0x2 are never tested, so the four required values
        // always pass through and still meet the null checks. Example: mask 0x0C nulls description
        // and endSessionEndpoint and keeps the rest.
        this(authorizationEndpoint, code, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : endSessionEndpoint, (mask & 0x10) != 0 ? null : idTokenSigningAlgValues, (mask & 0x20) != 0 ? null : introspectionEndpoint, (mask & 0x40) != 0 ? null : issuer, (mask & 0x80) != 0 ? null : jwksUri, (mask & 0x100) != 0 ? null : responseTypesSupported, (mask & 0x200) != 0 ? null : revocationEndpoint, (mask & 0x400) != 0 ? null : subjectTypesSupported, tokenEndpoint, userInfoEndpoint);
    }
}
