/*
 * Runs one fingerprint request and reports the result through onSuccess or onError. It first takes
 * the session outcome from the client wrapper. On success it derives an absolute deadline from the
 * init time and timeout, then runs the session call under a time limit. It converts failures to
 * app exceptions, stamps the session record, and launches a response handler before calling back.
 * If obtaining the session itself failed, onError gets an ApiException carrying the throwable and
 * its stack trace.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.AppException
import unnamed.ApiException
import unnamed.ClientWrapper
import unnamed.ClockSource
import unnamed.Deadline
import unnamed.Failure
import unnamed.FingerprintResponse
import unnamed.OkResult
import unnamed.RequestSession
import unnamed.ScopeLauncher
import unnamed.SessionRecord
import unnamed.SessionTimeoutException
import unnamed.ThrowableWrapper
import unnamed.TimedRequestHelper
import unnamed.TimeoutWrapperException
import unnamed.normalize
import unnamed.unwrap
import unnamed.valueOrDefault

internal class FingerprintRequestRunner(
    private val request: ClientWrapper,
    private val sdkInitTime: Long?,
    private val requestTimeout: Int?,
    private val params: Map<String, String?>,
    private val url: String,
    private val onSuccess: Function1<FingerprintResponse, Unit>,
    private val onError: Function1<AppException, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // Outcome of obtaining the session, checked as OkResult here and as Failure further down.
        val sessionOutcome = request.responseLazy.value

        if (sessionOutcome is OkResult) {
            val session = sessionOutcome.value as RequestSession
            // The deadline is absolute: a timeout of 10000 with sdkInitTime 5000 gives 15000, and
            // if either is null there is no deadline.
            val timeoutAt: Long? =
                if (requestTimeout != null && sdkInitTime != null) {
                    requestTimeout.toLong() + sdkInitTime
                } else {
                    null
                }
            val deadline = Deadline(timeoutAt)
            val record = SessionRecord(version = requestTimeout, sdkInitTime = sdkInitTime)
            // Time left until the deadline; unknown when either the deadline or the clock is missing
            val waitMs: Long? = timeoutAt?.let { end -> ClockSource.nowMillis()?.let { now -> end - now } }

            // With no known remaining time the limit falls back to Long.MAX_VALUE, in effect no
            // limit.
            val result = TimedRequestHelper.executeWithTimeout(
                waitMs ?: Long.MAX_VALUE, true, false,
                SessionRequestCall(session, params, url, deadline, record)
            )
            val mapped = when (result) {
                is OkResult -> {
                    result
                }
                is Failure -> {
                    val captured = result.error
                    // A timeout becomes SessionTimeoutException and a wrapped throwable becomes
                    // ApiException with the cause's text; any other error type throws
                    // NoWhenBranchMatchedException.
                    val exceptionBuilder: AppException =
                        if (captured is TimeoutWrapperException) {
                            SessionTimeoutException()
                        } else if (captured is ThrowableWrapper) {
                            ApiException(message = captured.cause.toString())
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                    Failure(exceptionBuilder)
                }
            }
            val response = normalize(mapped)
            // Stamped once the call has finished, before the handler that receives the record is
            // launched.
            record.updatedAt = ClockSource.nowMillis()

            val handler = ResponseHandler(
                response = response,
                record = record,
                session = session
            )
            // The handler is launched before the caller's callbacks are invoked.
            ScopeLauncher.launch(DelegatingInvoker(handler)).unwrap()

            if (response is OkResult) {
                onSuccess.invoke(response.value as FingerprintResponse)
            } else if (response is Failure) {
                onError.invoke(response.error as AppException)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        if (sessionOutcome is Failure) {
            val captured = sessionOutcome.error as Throwable
            @Suppress("UNCHECKED_CAST")
            val stackTrace = runCatching {
                captured.stackTrace
            }.unwrap().valueOrDefault(null) as Array<StackTraceElement>?
            onError.invoke(ApiException(message = "Internal unexpected error occurred. Please contact support.\n" + captured.toString() + '\n' +
                (stackTrace ?: emptyArray()).toList().joinToString(separator = "\n", transform = StackTraceFormatter) + '\n'))
        }
    }
}
