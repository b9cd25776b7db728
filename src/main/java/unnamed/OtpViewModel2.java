package unnamed;

import ae.velvolix.base.BaseViewModel;
import ae.velvolix.datamodel.GenerateOtpEmailBody;
import ae.velvolix.datamodel.PhoneNumberOtpResponse;
import ae.velvolix.datamodel.ReferralVerifyBody;
import ae.velvolix.datamodel.ReferralVerifyResponse;
import ae.velvolix.repostories.OtpRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes OTP and referral repository calls as observable results; every request runs on the IO
 * dispatcher, so callers observe results instead of blocking.
 */
public final class OtpViewModel2 extends BaseViewModel {
    @NotNull
    public final OtpRepository otpRepository;

    public OtpViewModel2(@NotNull OtpRepository otpRepository) {
        Intrinsics.checkNotNullParameter(otpRepository, "otpRepository");
        this.otpRepository = otpRepository;
    }

    /**
     * Calls the repository's generateEmailOtp, not the profile variant that generateEmailOtp below
     * uses.
     */
    @NotNull
    public final ObservableResult<PhoneNumberOtpResponse> generateOtp(@NotNull GenerateOtpEmailBody generateOtpEmailBody) {
        Intrinsics.checkNotNullParameter(generateOtpEmailBody, "otpModel");
        return FlowConverter.asObservable(this.otpRepository.generateEmailOtp(generateOtpEmailBody), Dispatcher.getIO());
    }

    /**
     * Calls generateProfileEmailBaseOtp. Both methods take the same body type, so only the method
     * chosen decides which repository call runs.
     */
    @NotNull
    public final ObservableResult<PhoneNumberOtpResponse> generateEmailOtp(@NotNull GenerateOtpEmailBody generateOtpEmailBody) {
        Intrinsics.checkNotNullParameter(generateOtpEmailBody, "otpModel");
        return FlowConverter.asObservable(this.otpRepository.generateProfileEmailBaseOtp(generateOtpEmailBody), Dispatcher.getIO());
    }

    @NotNull
    public final ObservableResult<ReferralVerifyResponse> verifyReferral(@NotNull ReferralVerifyBody referralVerifyBody) {
        Intrinsics.checkNotNullParameter(referralVerifyBody, "referralModel");
        return FlowConverter.asObservable(this.otpRepository.verifyCode(referralVerifyBody), Dispatcher.getIO());
    }
}
