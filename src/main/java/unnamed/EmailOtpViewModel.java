/*
 * View model that turns OtpRepository flows into LiveData for the UI. Each public method
 * null-checks its request body, asks the repository for the matching flow and wraps that flow with
 * asLiveData on the IO dispatcher. Two methods request email OTPs through different repository
 * calls, and the third verifies a referral code. The only state is the repository passed to the
 * constructor.
 */
package unnamed;

import ae.velvolix.base.BaseViewModel;
import ae.velvolix.datamodel.GenerateOtpEmailBody;
import ae.velvolix.datamodel.PhoneNumberOtpResponse;
import ae.velvolix.datamodel.ReferralVerifyBody;
import ae.velvolix.datamodel.ReferralVerifyResponse;
import ae.velvolix.repostories.OtpRepository;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.Dispatchers;

public final class EmailOtpViewModel extends BaseViewModel {
    @NotNull
    public final OtpRepository otpRepository;

    public EmailOtpViewModel(@NotNull OtpRepository otpRepository) {
        Intrinsics.checkNotNullParameter(otpRepository, "otpRepository");
        this.otpRepository = otpRepository;
    }

    @NotNull
    public final LiveData<PhoneNumberOtpResponse> generateOtp(@NotNull GenerateOtpEmailBody generateOtpEmailBody) {
        // A null failure reports the name otpModel, not the Java parameter name.
        Intrinsics.checkNotNullParameter(generateOtpEmailBody, "otpModel");
        // Each call returns a new LiveData, and asLiveData collects the flow on IO only while that
        // LiveData has active observers, so every observed call starts its own request.
        return FlowLiveDataConversions.asLiveData(this.otpRepository.generateEmailOtp(generateOtpEmailBody), Dispatchers.getIO());
    }

    @NotNull
    public final LiveData<PhoneNumberOtpResponse> generateEmailOtp(@NotNull GenerateOtpEmailBody generateOtpEmailBody) {
        Intrinsics.checkNotNullParameter(generateOtpEmailBody, "otpModel");
        // Routes to generateProfileEmailBaseOtp, not to the generateEmailOtp call that generateOtp
        // uses.
        return FlowLiveDataConversions.asLiveData(this.otpRepository.generateProfileEmailBaseOtp(generateOtpEmailBody), Dispatchers.getIO());
    }

    @NotNull
    public final LiveData<ReferralVerifyResponse> verifyReferral(@NotNull ReferralVerifyBody referralVerifyBody) {
        Intrinsics.checkNotNullParameter(referralVerifyBody, "referralModel");
        return FlowLiveDataConversions.asLiveData(this.otpRepository.verifyCode(referralVerifyBody), Dispatchers.getIO());
    }
}
