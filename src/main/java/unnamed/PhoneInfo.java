/*
 * Gson-mapped holder of a phone code, a phone number and a code, all nullable and mutable; the
 * first two use the JSON keys phone_code and phone_number.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneInfo {
    @SerializedName("phone_code")
    @Nullable
    private String phoneCode;
    @SerializedName("phone_number")
    @Nullable
    private String phoneNumber;
    /**
     * Has no annotation, so Gson uses the field name code as its key.
     */
    @Nullable
    private String code;

    public PhoneInfo() {
        // Mask 7 sets all three bits, so every field starts null.
        this(null, null, null, 7, null);
    }

    @Nullable
    public  final String getCode() {
        return this.code;
    }

    @Nullable
    public final String getPhoneCode() {
        return this.phoneCode;
    }

    @Nullable
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final void setPhoneCode(@Nullable String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneInfo(@Nullable String phoneCode, @Nullable String phoneNumber, @Nullable String code) {
        this.phoneCode = phoneCode;
        this.phoneNumber = phoneNumber;
        this.code = code;
    }

    public  PhoneInfo(String phoneCode, String phoneNumber, String code, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls phoneCode, bit 2 nulls phoneNumber and bit 4 nulls code, so mask 5 keeps
        // only phoneNumber.
        this((mask & 1) != 0 ? null : phoneCode, (mask & 2) != 0 ? null : phoneNumber, (mask & 4) != 0 ? null : code);
    }
}
