/*
 * Holds a phone number as two required strings, a dialing code and the number itself, read from
 * "phone_code" and "phone_number" and passed between Android components as a Parcelable.
 * writeToParcel writes the code and then the number. PhoneNumberCreator reads them back in that
 * order, and the two must stay in step. Equality and hashing cover both strings.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumber implements Parcelable {
    @SerializedName("phone_code")
    @NotNull
    private final String phoneCode;
    @SerializedName("phone_number")
    @NotNull
    private final String phoneNumber;
    @NotNull public final String getPhoneCode() { return this.phoneCode; }
    @NotNull public final String getPhoneNumber() { return this.phoneNumber; }
    @NotNull
    public static final Creator<PhoneNumber> CREATOR = new PhoneNumberCreator();

    @NotNull
    public final String component1() {
        return this.phoneCode;
    }

    @Override
    @NotNull
    public String toString() {
        return "PhoneNumber(phoneCode=" + this.phoneCode + ", phoneNumber=" + this.phoneNumber + ')';
    }

    @Override
    public int hashCode() {
        // Code and number are not interchangeable: ("1", "2") hashes to 49 * 31 + 50 = 1569, while
        // ("2", "1") hashes to 50 * 31 + 49 = 1599.
        return this.phoneCode.hashCode() * 31 + this.phoneNumber.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof PhoneNumber) {
                PhoneNumber other = (PhoneNumber)o;
                if (Intrinsics.areEqual(this.phoneCode, other.phoneCode) && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Either check throws on null, so instances made through this constructor always hold two
     * strings.
     */
    public PhoneNumber(@NotNull String phoneCode, @NotNull String phoneNumber) {
        super();
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneCode = phoneCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.phoneCode);
        dest.writeString(this.phoneNumber);
    }

    public static final class PhoneNumberCreator implements Parcelable.Creator<PhoneNumber> {
        @Override
        public final PhoneNumber createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // readString yields null for a null entry, and the constructor's check then rejects it
            // with an exception.
            return new PhoneNumber(parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    }
}
