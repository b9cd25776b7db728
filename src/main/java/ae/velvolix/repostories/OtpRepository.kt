/*
 * Wraps each OTP and referral call on OtpDataSource in a cold Flow that emits one value. That
 * value is the data source's result when the call returns, or a response object holding an error
 * when it throws. Nothing is requested until a collector starts the flow, and each new collection
 * calls the data source again. Exceptions from the data source are turned into emitted responses,
 * so callers must check the emitted response for an error object.
 */
package ae.velvolix.repostories

import ae.velvolix.datamodel.ErrorOfOtp
import ae.velvolix.datamodel.GenerateOtpBody
import ae.velvolix.datamodel.GenerateOtpEmailBody
import ae.velvolix.datamodel.PhoneNumberOtpResponse
import ae.velvolix.datamodel.ReferralVerifyBody
import ae.velvolix.datamodel.ReferralVerifyResponse
import ae.velvolix.datamodel.SendOtpResponse
import ae.velvolix.datamodel.nimbus.PhoneNumber
import ae.velvolix.viewmodels.PhoneOtpViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import unnamed.BaseResponse
import unnamed.EmailOtpVerifyBody
import unnamed.ErrorCode
import unnamed.OtpDataSource
import unnamed.PhoneOtpRequest

/**
 * The data source is the only dependency, and every method has the same emit-or-catch shape, so a
 * change to the error mapping has to be repeated in each method.
 */
class OtpRepository(private val otpDataSource: OtpDataSource) {
    fun verifyCode(referralModel: ReferralVerifyBody): Flow<ReferralVerifyResponse> {
        return flow {
            // catch only handles exceptions thrown upstream of it, as here. An exception thrown by
            // the collector while it handles the emitted value is not turned into an error
            // response and propagates instead.
            emit(otpDataSource.verifyCode(referralModel))
        }.catch { throwable ->
            emit(
                ReferralVerifyResponse(
                    ErrorCode().apply {
                        // If the throwable has a null message, message keeps whatever value
                        // ErrorCode() set.
                        throwable.message?.let {
                            message = it
                        }
                    }
                )
            )
        }
    }

    /**
     * A failure is delivered through PhoneNumberOtpResponse, the same type a success uses, so
     * callers tell the two apart by the error object inside.
     */
    fun getOtp(otpModel: GenerateOtpBody): Flow<PhoneNumberOtpResponse> {
        return flow {
            emit(otpDataSource.getOtp(otpModel))
        }.catch { throwable ->
            emit(
                PhoneNumberOtpResponse(
                    ErrorCode().apply {
                        throwable.message?.let {
                            message = it
                        }
                    }
                )
            )
        }
    }

    /**
     * Same mapping as getOtp, but for an email request body. The failure wraps an ErrorCode, not
     * an ErrorOfOtp.
     */
    fun generateEmailOtp(otpModel: GenerateOtpEmailBody): Flow<PhoneNumberOtpResponse> {
        return flow {
            emit(otpDataSource.generateEmailOtp(otpModel))
        }.catch { throwable ->
            emit(
                PhoneNumberOtpResponse(
                    ErrorCode().apply {
                        throwable.message?.let {
                            message = it
                        }
                    }
                )
            )
        }
    }

    fun generateProfileEmailBaseOtp(otpModel: GenerateOtpEmailBody): Flow<PhoneNumberOtpResponse> {
        return flow {
            emit(otpDataSource.generateProfileEmailBaseOtp(otpModel))
        }.catch { throwable ->
            emit(
                PhoneNumberOtpResponse(
                    ErrorCode().apply {
                        throwable.message?.let {
                            message = it
                        }
                    }
                )
            )
        }
    }

    /**
     * Takes a PhoneNumber model directly instead of a request body. The failure path matches the
     * other generation calls.
     */
    fun getVerifyProfilePhoneOtp(otpModel: PhoneNumber): Flow<PhoneNumberOtpResponse> {
        return flow {
            emit(otpDataSource.getVerifyProfilePhoneOtp(otpModel))
        }.catch { throwable ->
            emit(
                PhoneNumberOtpResponse(
                    ErrorCode().apply {
                        throwable.message?.let {
                            message = it
                        }
                    }
                )
            )
        }
    }


    /**
     * The send calls put an ErrorOfOtp inside SendOtpResponse, so callers read their errors
     * differently from the generation calls above.
     */
    fun sendEmailBaseOtp(otpModel: EmailOtpVerifyBody): Flow<SendOtpResponse> {
        return flow {
            emit(otpDataSource.sendEmailBaseOtp(otpModel))
        }.catch { throwable ->
            emit(
                SendOtpResponse(
                    ErrorOfOtp().apply {
                        // Only the message is copied from the throwable. Its type and stack trace
                        // are dropped, so the collector can tell failures apart by their text
                        // alone.
                        throwable.message?.let {
                            message = it
                        }
                    }
                )
            )
        }
    }

    fun sendPhoneBaseOtp(otpModel: PhoneOtpRequest): Flow<SendOtpResponse> {
        return flow {
            emit(otpDataSource.sendPhoneBaseOtp(otpModel))
        }.catch { throwable ->
            emit(
                SendOtpResponse(
                    ErrorOfOtp().apply {
                        throwable.message?.let {
                            message = it
                        }
                    }
                )
            )
        }
    }

    fun sendProfileEmailBaseOtp(otpModel: EmailOtpVerifyBody): Flow<SendOtpResponse> {
        return flow {
            emit(otpDataSource.sendProfileEmailBaseOtp(otpModel))
        }.catch { throwable ->
            emit(
                SendOtpResponse(
                    ErrorOfOtp().apply {
                        throwable.message?.let {
                            message = it
                        }
                    }
                )
            )
        }
    }

    /**
     * Success emits whatever BaseResponse the data source returns, while failure emits a
     * SendOtpResponse. For that to compile, SendOtpResponse must be a BaseResponse subtype, and
     * collectors need a type check to reach the ErrorOfOtp.
     */
    fun sendProfilePhoneBaseOtp(otpModel: PhoneOtpViewModel.VerifyPhoneNumberRequest): Flow<BaseResponse> {
        return flow {
            emit(otpDataSource.sendProfilePhoneBaseOtp(otpModel))
        }.catch { throwable ->
            emit(
                SendOtpResponse(
                    ErrorOfOtp().apply {
                        throwable.message?.let {
                            message = it
                        }
                    }
                )
            )
        }
    }
}
