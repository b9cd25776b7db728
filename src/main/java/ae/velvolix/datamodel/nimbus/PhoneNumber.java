package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.bv0;

/**
 * A pair of strings carried as one Parcelable. hashCode calls hashCode() on both fields with no
 * null check, so both must be non-null before hashing.
 */
public final class PhoneNumber implements Parcelable {
    @SerializedName("phone_code")
    @NotNull
    private final String phoneCode;
    @SerializedName("phone_number")
    @NotNull
    private final String phoneNumber;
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
        return this.phoneCode.hashCode() * 31 + this.phoneNumber.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof PhoneNumber) {
                PhoneNumber other = (PhoneNumber)o;
                if (bv0.c(this.phoneCode, other.phoneCode) && bv0.c(this.phoneNumber, other.phoneNumber)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public PhoneNumber(@NotNull String phoneCode, @NotNull String phoneNumber) {
        super();
        bv0.g(phoneCode, "phoneCode");
        bv0.g(phoneNumber, "phoneNumber");
        this.phoneCode = phoneCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The parcel layout is phoneCode then phoneNumber. Swapping the order on only one side would
     * silently exchange the code and the number.
     */
    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        bv0.g(dest, "dest");
        dest.writeString(this.phoneCode);
        dest.writeString(this.phoneNumber);
    }

    public static final class PhoneNumberCreator implements Parcelable.Creator<PhoneNumber> {
        @Override
        public final PhoneNumber createFromParcel(@NotNull Parcel parcel) {
            bv0.g(parcel, "parcel");
            // Left-to-right argument evaluation makes the first readString() the phoneCode,
            // matching writeToParcel.
            return new PhoneNumber(parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final PhoneNumber[] newArray(int i) {
            return new PhoneNumber[i];
        }
    }
}
