/*
 * Exposes OTP and referral-code requests from OtpRepository to the UI as LiveData. Each public
 * method hands its request body to one repository call and wraps the returned flow with
 * FlowLiveDataConversions.asLiveData on the IO dispatcher, so the flow is collected off the main
 * thread while the LiveData has active observers. The repository is the only state the view model
 * holds. Only sendProfilePhoneOtp builds its own request, copying three PhoneInfo values into the
 * nested Parcelable VerifyPhoneNumberRequest, whose SerializedName keys fix the JSON field names
 * for Gson.
 */
package ae.velvolix.viewmodels;

import ae.velvolix.base.BaseViewModel;
import ae.velvolix.datamodel.GenerateOtpBody;
import ae.velvolix.datamodel.GenerateOtpEmailBody;
import ae.velvolix.datamodel.PhoneNumberOtpResponse;
import ae.velvolix.datamodel.ReferralVerifyBody;
import ae.velvolix.datamodel.ReferralVerifyResponse;
import ae.velvolix.datamodel.SendOtpResponse;
import ae.velvolix.datamodel.nimbus.PhoneNumber;
import ae.velvolix.repostories.OtpRepository;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlinx.coroutines.Dispatchers;
import unnamed.EmailOtpVerifyBody;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import unnamed.PhoneInfo;

public final class PhoneOtpViewModel extends BaseViewModel {
    @NotNull
    public final OtpRepository otpRepository;

    public PhoneOtpViewModel(@NotNull OtpRepository otpRepository) {
        super();
        this.otpRepository = otpRepository;
    }

    @NotNull
    public final LiveData<PhoneNumberOtpResponse> generatePhoneOtp(@NotNull GenerateOtpBody otpModel) {
        // Each call returns a new LiveData instance, so observers of a LiveData from an earlier
        // call do not receive this call's result.
        return FlowLiveDataConversions.asLiveData(otpRepository.getOtp(otpModel), Dispatchers.getIO());
    }

    @NotNull
    public final LiveData<PhoneNumberOtpResponse> generateProfileEmailOtp(@NotNull GenerateOtpEmailBody otpModel) {
        return FlowLiveDataConversions.asLiveData(otpRepository.generateProfileEmailBaseOtp(otpModel),
                Dispatchers.getIO());
    }

    @NotNull
    public final LiveData<PhoneNumberOtpResponse> verifyProfilePhoneNumberOtp(@NotNull PhoneNumber otpModel) {
        return FlowLiveDataConversions.asLiveData(otpRepository.getVerifyProfilePhoneOtp(otpModel),
                Dispatchers.getIO());
    }

    @NotNull
    public final LiveData<BaseModel> sendProfilePhoneOtp(@NotNull PhoneInfo otpModel) {
        // requireNonNull throws NullPointerException as soon as any of the three PhoneInfo values
        // is null, so no request is built or sent with a missing field.
        String phoneCode = Objects.requireNonNull(otpModel.getPhoneCode());
        String phoneNumber = Objects.requireNonNull(otpModel.getPhoneNumber());
        String code = Objects.requireNonNull(otpModel.getCode());
        VerifyPhoneNumberRequest verifyPhoneNumberRequest =
                new VerifyPhoneNumberRequest(phoneCode, phoneNumber, code);
        return FlowLiveDataConversions.asLiveData(otpRepository.sendProfilePhoneBaseOtp(verifyPhoneNumberRequest),
                Dispatchers.getIO());
    }

    @NotNull
    public final LiveData<SendOtpResponse> sendProfileEmailOtp(@NotNull EmailOtpVerifyBody otpModel) {
        return FlowLiveDataConversions.asLiveData(otpRepository.sendProfileEmailBaseOtp(otpModel),
                Dispatchers.getIO());
    }

    /**
     * Request body for sending the profile phone OTP, and also a Parcelable; the parcel is written
     * and read in the same field order: phoneCode, phoneNumber, code.
     */
    public static final class VerifyPhoneNumberRequest implements Parcelable {
        @NotNull
        public static final Parcelable.Creator<VerifyPhoneNumberRequest> CREATOR =
                new Parcelable.Creator<VerifyPhoneNumberRequest>() {
                    @Override
                    public VerifyPhoneNumberRequest createFromParcel(Parcel parcel) {
                        // Java evaluates these arguments left to right, so the three readString
                        // calls line up with the three writeString calls in writeToParcel;
                        // reordering either side would swap the fields.
                        return new VerifyPhoneNumberRequest(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString()
                        );
                    }

                    @Override
                    public VerifyPhoneNumberRequest[] newArray(int size) {
                        return new VerifyPhoneNumberRequest[size];
                    }
                };

        /**
         * Gson serializes these fields under the keys phone_code, phone_number and code instead of
         * the Java field names.
         */
        @SerializedName("phone_code")
        @NotNull
        private final String phoneCode;
        @SerializedName("phone_number")
        @NotNull
        private final String phoneNumber;
        @SerializedName("code")
        @NotNull
        private final String code;

        public VerifyPhoneNumberRequest(@NotNull String phoneCode, @NotNull String phoneNumber, @NotNull String code) {
            this.phoneCode = phoneCode;
            this.phoneNumber = phoneNumber;
            this.code = code;
        }

        /**
         * Returns phoneCode, the first constructor argument.
         */
        @NotNull
        public final String component1() {
            return phoneCode;
        }

        @Override
        public final int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a null check.
            if (!(o instanceof VerifyPhoneNumberRequest)) {
                return false;
            }
            VerifyPhoneNumberRequest request = (VerifyPhoneNumberRequest) o;
            return Objects.equals(phoneCode, request.phoneCode)
                    && Objects.equals(phoneNumber, request.phoneNumber)
                    && Objects.equals(code, request.code);
        }

        @Override
        public int hashCode() {
            // Combines the three field hashes with multiplier 31, e.g. for hashes 1, 2 and 3:
            // (1*31+2)*31+3 = 1026; int overflow wraps silently. Equal objects give equal hashes
            // because equals compares the same three fields.
            return (phoneCode.hashCode() * 31 + phoneNumber.hashCode()) * 31 + code.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            // The output includes the OTP code and phone number as plain text.
            return "VerifyPhoneNumberRequest(phoneCode=" + phoneCode + ", phoneNumber=" + phoneNumber + ", code=" + code
                    + ")";
        }

        @Override
        public final void writeToParcel(@NotNull Parcel dest, int flags) {
            // Write order must match the read order in CREATOR.createFromParcel.
            dest.writeString(phoneCode);
            dest.writeString(phoneNumber);
            dest.writeString(code);
        }
    }

    @NotNull
    public final LiveData<ReferralVerifyResponse> verifyReferralCode(@NotNull ReferralVerifyBody referralModel) {
        // Follows the same pattern as the OTP methods: one repository call, wrapped as LiveData on
        // the IO dispatcher.
        return FlowLiveDataConversions.asLiveData(otpRepository.verifyCode(referralModel), Dispatchers.getIO());
    }
}
