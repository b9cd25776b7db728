/*
 * Requests email or phone OTPs through the repository and records analytics events for the login
 * flow. The two send methods wrap the repository's flow in LiveData collected on the IO
 * dispatcher. That flow is collected only while the LiveData has an active observer. Every
 * tracking method except trackSimpleEvent adds the current app language name, looked up from the
 * locale manager on each call, next to the given fields. trackSimpleEvent sends the event name
 * alone.
 */
package unnamed;

import ae.velvolix.datamodel.SendOtpResponse;
import ae.velvolix.localization.LocaleManager;
import ae.velvolix.repostories.OtpRepository;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModel;

public final class OtpViewModel extends ViewModel {
    @NotNull
    public final OtpRepository otpRepository;
    @NotNull
    public final LocaleManager localeUtils;

    public OtpViewModel(@NotNull OtpRepository otpRepository, @NotNull LocaleManager localeUtils) {
        Intrinsics.checkNotNullParameter(otpRepository, "otpRepository");
        Intrinsics.checkNotNullParameter(localeUtils, "localeUtils");
        this.otpRepository = otpRepository;
        this.localeUtils = localeUtils;
    }

    public final void trackEmailEvent(@NotNull String eventName, @NotNull String email) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(email, "email");
        // The language is looked up again on each call, so events sent after a language switch
        // carry the new name.
        AnalyticsTracker.trackEvent(eventName, PairUtils.of("app language", this.localeUtils.getLanguageName(this.localeUtils.getLanguage())), PairUtils.of("email", email));
    }

    public final void trackModeOfLoginEvent(@NotNull String eventName, @NotNull String modeOfLogin) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(modeOfLogin, "modeOfLogin");
        AnalyticsTracker.trackEvent(eventName, PairUtils.of("app language", this.localeUtils.getLanguageName(this.localeUtils.getLanguage())), PairUtils.of("Mode of Login", modeOfLogin));
    }

    public final void trackPhoneLoginEvent(@NotNull String eventName, @NotNull String countryCode, @NotNull String number, @NotNull String modeOfLogin) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(modeOfLogin, "modeOfLogin");
        // Sends four properties in this order: app language, Country Code, Number and Mode of
        // Login.
        AnalyticsTracker.trackEvent(eventName, PairUtils.of("app language", this.localeUtils.getLanguageName(this.localeUtils.getLanguage())), PairUtils.of("Country Code", countryCode), PairUtils.of("Number", number), PairUtils.of("Mode of Login", modeOfLogin));
    }

    public final void trackSimpleEvent(@NotNull String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsTracker.trackEvent(eventName);
    }

    public final void trackPhoneEvent(@NotNull String eventName, @NotNull String countryCode, @NotNull String number) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(number, "number");
        AnalyticsTracker.trackEvent(eventName, PairUtils.of("app language", this.localeUtils.getLanguageName(this.localeUtils.getLanguage())), PairUtils.of("Country Code", countryCode), PairUtils.of("Number", number));
    }

    @NotNull
    public final LiveData<SendOtpResponse> sendEmailOtp(@NotNull EmailOtpVerifyBody otpModel) {
        Intrinsics.checkNotNullParameter(otpModel, "otpModel");
        // Each call asks the repository for a new flow and wraps it in a new LiveData, so calling
        // twice gives two independent requests.
        return FlowLiveDataConversions.asLiveData(this.otpRepository.sendEmailBaseOtp(otpModel), Dispatchers.getIO());
    }

    public final void trackIncorrectOtp(boolean isEmail) {
        // Maps the flag to a login mode under the fixed event name incorrect_otp; for example,
        // false sends incorrect_otp with Mode of Login set to phone.
        if (isEmail) {
            trackModeOfLoginEvent("incorrect_otp", "email");
        } else {
            trackModeOfLoginEvent("incorrect_otp", "phone");
        }
    }

    @NotNull
    public final LiveData<SendOtpResponse> sendPhoneOtp(@NotNull PhoneOtpRequest otpModel) {
        Intrinsics.checkNotNullParameter(otpModel, "otpModel");
        // Same wrapping as the email request: a new LiveData per call, collected on the IO
        // dispatcher while it is observed.
        return FlowLiveDataConversions.asLiveData(this.otpRepository.sendPhoneBaseOtp(otpModel), Dispatchers.getIO());
    }
}
