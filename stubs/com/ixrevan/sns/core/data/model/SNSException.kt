// Stand-in for the KYC SDK's error type.
package com.ixrevan.sns.core.data.model

open class SNSException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
