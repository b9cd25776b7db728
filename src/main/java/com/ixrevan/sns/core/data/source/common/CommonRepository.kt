package com.ixrevan.sns.core.data.source.common

import com.ixrevan.sns.core.data.model.SNSSDKState
import kotlinx.coroutines.flow.Flow

/**
 * The SDK's session: its state, and the settings the server gives the client. The SDK's core is
 * not in this build: the screens get it handed in.
 */
interface CommonRepository {

    /**
     * The SDK's state, each time it changes; null until the SDK has started.
     */
    fun observeSdkState(): Flow<SNSSDKState?>

    /**
     * The client's settings as nested maps; null when the server gave none.
     */
    suspend fun getSettings(): Map<String, Any?>?
}
