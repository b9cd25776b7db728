package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Gson model whose JSON keys come from the SerializedName annotations. Changing an annotation
 * breaks parsing, but renaming a field does not.
 */
public final class UaePassConfiguration {
    /**
     * Gson builds this class without calling a constructor, so the null checks there apply only to
     * direct construction.
     */
    @SerializedName("authorization_endpoint")
    @NotNull
    private final String authorizationEndpoint;
    @SerializedName("code")
    @NotNull
    private final String code;
    @SerializedName("desc")
    @Nullable
    private final DescriptionText description;
    @SerializedName("end_session_endpoint")
    @Nullable
    private final String endSessionEndpoint;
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
    @SerializedName("token_endpoint")
    @NotNull
    private final String tokenEndpoint;
    @SerializedName("userinfo_endpoint")
    @NotNull
    private final String userInfoEndpoint;

    /**
     * Only the four NotNull arguments are checked; every other argument may be null.
     */
    public UaePassConfiguration(@NotNull String authorizationEndpoint, @NotNull String code, @Nullable DescriptionText description, @Nullable String endSessionEndpoint, @Nullable List<String> idTokenSigningAlgValues, @Nullable String introspectionEndpoint, @Nullable String issuer, @Nullable String jwksUri, @Nullable List<String> responseTypesSupported, @Nullable String revocationEndpoint, @Nullable List<String> subjectTypesSupported, @NotNull String tokenEndpoint, @NotNull String userInfoEndpoint) {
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

    /**
     * Compares all thirteen fields with null-tolerant equality, and lists are compared element by
     * element.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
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
        // Hashes in field order with multiplier 31, counting a null as 0. With only a=1 and b=2
        // the value would be 1*31+2=33 before the next multiply.
        int hashCode = ((this.authorizationEndpoint.hashCode() * 31) + this.code.hashCode()) * 31;
        DescriptionText descriptionText = this.description;
        int i = 0;
        int hashCode2 = (hashCode + (descriptionText == null ? 0 : descriptionText.hashCode())) * 31;
        String str = this.endSessionEndpoint;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        List<String> list = this.idTokenSigningAlgValues;
        int hashCode4 = (hashCode3 + (list == null ? 0 : list.hashCode())) * 31;
        String str2 = this.introspectionEndpoint;
        int hashCode5 = (hashCode4 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.issuer;
        int hashCode6 = (hashCode5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.jwksUri;
        int hashCode7 = (hashCode6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        List<String> list2 = this.responseTypesSupported;
        int hashCode8 = (hashCode7 + (list2 == null ? 0 : list2.hashCode())) * 31;
        String str5 = this.revocationEndpoint;
        int hashCode9 = (hashCode8 + (str5 == null ? 0 : str5.hashCode())) * 31;
        List<String> list3 = this.subjectTypesSupported;
        if (list3 != null) {
            i = list3.hashCode();
        }
        // The required fields are hashed without a null guard.
        return ((((hashCode9 + i) * 31) + this.tokenEndpoint.hashCode()) * 31) + this.userInfoEndpoint.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        String str = this.authorizationEndpoint;
        String str2 = this.code;
        DescriptionText descriptionText = this.description;
        String str3 = this.endSessionEndpoint;
        List<String> list = this.idTokenSigningAlgValues;
        String str4 = this.introspectionEndpoint;
        String str5 = this.issuer;
        String str6 = this.jwksUri;
        List<String> list2 = this.responseTypesSupported;
        String str7 = this.revocationEndpoint;
        List<String> list3 = this.subjectTypesSupported;
        String str8 = this.tokenEndpoint;
        String str9 = this.userInfoEndpoint;
        // The label and several keys differ from the field names: UAEPassConfigurationModel, desc,
        // idTokenSigningAlgValuesSupported.
        return "UAEPassConfigurationModel(authorizationEndpoint=" + str + ", code=" + str2 + ", desc=" + descriptionText + ", endSessionEndpoint=" + str3 + ", idTokenSigningAlgValuesSupported=" + list + ", introspectionEndpoint=" + str4 + ", issuer=" + str5 + ", jwksUri=" + str6 + ", responseTypesSupported=" + list2 + ", revocationEndpoint=" + str7 + ", subjectTypesSupported=" + list3 + ", tokenEndpoint=" + str8 + ", userInfoEndpoint=" + str9 + ")";
    }

    // Bits of mask mark the optional arguments that fall back to null
    public UaePassConfiguration(String authorizationEndpoint, String code, DescriptionText description, String endSessionEndpoint, List<String> idTokenSigningAlgValues, String introspectionEndpoint, String issuer, String jwksUri, List<String> responseTypesSupported, String revocationEndpoint, List<String> subjectTypesSupported, String tokenEndpoint, String userInfoEndpoint, int mask, DefaultConstructorMarker marker) {
        // Mask bits map to fields: 4 description, 8 endSessionEndpoint, 0x10
        // idTokenSigningAlgValues, through to 0x400 subjectTypesSupported. Mask 0x48 clears
        // endSessionEndpoint and issuer, while required arguments ignore the mask.
        this(authorizationEndpoint, code, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : endSessionEndpoint, (mask & 0x10) != 0 ? null : idTokenSigningAlgValues, (mask & 0x20) != 0 ? null : introspectionEndpoint, (mask & 0x40) != 0 ? null : issuer, (mask & 0x80) != 0 ? null : jwksUri, (mask & 0x100) != 0 ? null : responseTypesSupported, (mask & 0x200) != 0 ? null : revocationEndpoint, (mask & 0x400) != 0 ? null : subjectTypesSupported, tokenEndpoint, userInfoEndpoint);
    }
}
