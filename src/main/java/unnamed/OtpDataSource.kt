package unnamed

import ae.velvolix.datamodel.GenerateOtpBody
import ae.velvolix.datamodel.GenerateOtpEmailBody
import ae.velvolix.datamodel.PhoneNumberOtpResponse
import ae.velvolix.datamodel.ReferralVerifyBody
import ae.velvolix.datamodel.ReferralVerifyResponse
import ae.velvolix.datamodel.SendOtpResponse
import ae.velvolix.datamodel.nimbus.PhoneNumber
import ae.velvolix.viewmodels.PhoneOtpViewModel

/**
 * The one-time-code calls behind OtpRepository: sign-in codes by phone or email, the codes that
 * confirm a new email or phone number on the profile, and the referral code check.
 */
interface OtpDataSource {
    suspend fun verifyCode(body: ReferralVerifyBody): ReferralVerifyResponse

    /** Sends a sign-in code by SMS. */
    suspend fun getOtp(body: GenerateOtpBody): PhoneNumberOtpResponse

    /** Sends a sign-in code by email. */
    suspend fun generateEmailOtp(body: GenerateOtpEmailBody): PhoneNumberOtpResponse

    /** Sends a code to an email address the customer adds to the profile. */
    suspend fun generateProfileEmailBaseOtp(body: GenerateOtpEmailBody): PhoneNumberOtpResponse

    /** Sends a code to a phone number the customer adds to the profile. */
    suspend fun getVerifyProfilePhoneOtp(body: PhoneNumber): PhoneNumberOtpResponse

    /** Signs in with the code sent by email. */
    suspend fun sendEmailBaseOtp(body: EmailOtpVerifyBody): SendOtpResponse

    /** Signs in with the code sent by SMS. */
    suspend fun sendPhoneBaseOtp(body: PhoneOtpRequest): SendOtpResponse

    /** Confirms the profile's new email address with its code and saves it. */
    suspend fun sendProfileEmailBaseOtp(body: EmailOtpVerifyBody): SendOtpResponse

    /** Confirms the profile's new phone number with its code and saves it. */
    suspend fun sendProfilePhoneBaseOtp(body: PhoneOtpViewModel.VerifyPhoneNumberRequest): BaseResponse
}
