package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Config
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSMessage
import kotlinx.coroutines.flow.Flow

/**
 * The applicant's data as the vendor's server keeps it (applicant, documents, texts, settings)
 * and the messages of its socket. The SDK's core, which talks to that server, is not in this
 * build: the screens get it handed in.
 */
interface DynamicData {

    /**
     * The latest applicant and documents, each time they change; null before the first load.
     */
    fun observeData(): Flow<DynamicDataUpdate?>

    /**
     * The messages the server sends on the socket.
     */
    fun observeMessages(): Flow<SNSMessage>

    /**
     * Loads the applicant and documents again; with [force], even when the last load is recent.
     */
    suspend fun update(force: Boolean)

    suspend fun getStrings(): Strings

    suspend fun getConfig(): Config?

    fun observeConfig(): Flow<Data<Config>>

    /**
     * A loaded value, or the error that kept it from loading.
     */
    class Data<T>(val value: T?, val error: Exception? = null)

    class Documents(val items: List<Document>)

    class DynamicDataUpdate(
        val applicant: Data<Applicant>,
        val documents: Data<Documents>,
    )

    /**
     * The SDK's texts by key, in the applicant's language.
     */
    class Strings(private val values: Map<String, String> = emptyMap()) {
        fun get(key: String): String? = values[key]
    }
}
