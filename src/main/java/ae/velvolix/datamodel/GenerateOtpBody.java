/*
 * Request body holding a phone code and a phone number, mapped to the JSON keys phone_code and
 * phone_number. Both fields stay non-null: the main constructor and the setters throw on null, and
 * the default path supplies empty strings, so equals and hashCode use the fields with no null
 * tests.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GenerateOtpBody {
    @SerializedName("phone_code")
    @NotNull
    private String phoneCode;
    @SerializedName("phone_number")
    @NotNull
    private String phoneNumber;

    /**
     * Mask 3 gives empty strings for both fields, leaving a body that the setters can fill.
     */
    public GenerateOtpBody() {
        this(null, null, 3, null);
    }

    @NotNull
    public final String getPhoneCode() {
        return this.phoneCode;
    }

    @NotNull
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneCode(@NotNull String phoneCode) {
        Intrinsics.checkNotNullParameter(phoneCode, "<set-?>");
        this.phoneCode = phoneCode;
    }

    public final void setPhoneNumber(@NotNull String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }

    public GenerateOtpBody(@NotNull String phoneCode, @NotNull String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneCode = phoneCode;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Bit 1 defaults phoneCode and bit 2 defaults phoneNumber to an empty string; for example,
     * mask 2 keeps the passed phoneCode and empties phoneNumber.
     */
    public GenerateOtpBody(String phoneCode, String phoneNumber, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : phoneCode, (mask & 2) != 0 ? "" : phoneNumber);
    }

    @NotNull
    public final String component1() {
        return this.phoneCode;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenerateOtpBody)) {
            return false;
        }
        GenerateOtpBody generateOtpBody = (GenerateOtpBody) other;
        if (!Intrinsics.areEqual(this.phoneCode, generateOtpBody.phoneCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, generateOtpBody.phoneNumber)) {
            return false;
        }
        return true;
    }

    /**
     * Computes phoneCode's hash times 31 plus phoneNumber's hash; because order matters, swapping
     * the two values generally gives a different hash.
     */
    @Override
    public int hashCode() {
        return (this.phoneCode.hashCode() * 31) + this.phoneNumber.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "GenerateOtpBody(phoneCode=" + this.phoneCode + ", phoneNumber=" + this.phoneNumber + ")";
    }
}
