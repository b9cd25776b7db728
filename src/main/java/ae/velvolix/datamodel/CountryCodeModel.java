/*
 * Holds a country's name, dialling code and code, with value equality over all three fields.
 * equals compares name, dialCode and code in that order, and hashCode mixes them in the same
 * order, so equal objects always hash equally.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CountryCodeModel {
    @NotNull
    private String code;

    @NotNull
    private String dialCode;

    @NotNull
    private String name;

    /**
     * The first component is the name, matching the equals and toString order rather than the
     * declaration order.
     */
    @NotNull
    public final String component1() {
        return this.name;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryCodeModel)) {
            return false;
        }
        CountryCodeModel countryCodeModel = (CountryCodeModel) obj;
        if (!Intrinsics.areEqual(this.name, countryCodeModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialCode, countryCodeModel.dialCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, countryCodeModel.code)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026. Any null field throws a
        // NullPointerException here.
        return (((this.name.hashCode() * 31) + this.dialCode.hashCode()) * 31) + this.code.hashCode();
    }

    @NotNull
    public String toString() {
        return "CountryCodeModel(name=" + this.name + ", dialCode=" + this.dialCode + ", code=" + this.code + ")";
    }
}
