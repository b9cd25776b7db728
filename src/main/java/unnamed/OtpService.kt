package unnamed

import ae.velvolix.datamodel.GenerateOtpBody
import ae.velvolix.datamodel.GenerateOtpEmailBody
import ae.velvolix.datamodel.PhoneNumberOtpResponse
import ae.velvolix.datamodel.ReferralVerifyBody
import ae.velvolix.datamodel.ReferralVerifyResponse
import ae.velvolix.datamodel.SendOtpResponse
import ae.velvolix.datamodel.nimbus.PhoneNumber
import ae.velvolix.viewmodels.PhoneOtpViewModel

/** [OtpDataSource] on the backend's OTP endpoints of [ApiService]. */
class OtpService(private val api: ApiService) : OtpDataSource {

    override suspend fun verifyCode(body: ReferralVerifyBody): ReferralVerifyResponse =
        api.validateReferral(body)

    override suspend fun getOtp(body: GenerateOtpBody): PhoneNumberOtpResponse =
        api.generatePhoneOtp(body)

    override suspend fun generateEmailOtp(body: GenerateOtpEmailBody): PhoneNumberOtpResponse =
        api.generateEmailOtp(body)

    override suspend fun generateProfileEmailBaseOtp(body: GenerateOtpEmailBody): PhoneNumberOtpResponse =
        api.sendEmailOtp(body)

    override suspend fun getVerifyProfilePhoneOtp(body: PhoneNumber): PhoneNumberOtpResponse =
        api.sendPhoneNumberOtp(body)

    override suspend fun sendEmailBaseOtp(body: EmailOtpVerifyBody): SendOtpResponse =
        api.verifyEmailOtp(EmailCodeRequest(body.email, body.code))

    override suspend fun sendPhoneBaseOtp(body: PhoneOtpRequest): SendOtpResponse =
        api.verifyPhoneOtp(body.toPhoneInfo())

    override suspend fun sendProfileEmailBaseOtp(body: EmailOtpVerifyBody): SendOtpResponse =
        api.saveVerifiedEmail(EmailCodeRequest(body.email, body.code))

    override suspend fun sendProfilePhoneBaseOtp(body: PhoneOtpViewModel.VerifyPhoneNumberRequest): BaseResponse =
        api.saveVerifiedPhoneNumber(body)

    private fun PhoneOtpRequest.toPhoneInfo(): PhoneInfo = PhoneInfo().also {
        it.phoneCode = phoneCode
        it.phoneNumber = phoneNumber
        it.code = code
    }
}
