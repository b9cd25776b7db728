/*
 * Holds the body of a document-signing request; Gson's @SerializedName ties each Kotlin property
 * to the snake_case JSON key used for it, so renaming a property leaves the JSON format unchanged.
 */
package ae.belvatro.libraryuaepass.business.documentsigning.model

import com.google.gson.annotations.SerializedName
import unnamed.Signer
import unnamed.Timestamp
import unnamed.Views

internal data class DocumentSigningRequestParams(
    @SerializedName("process_type") var processType: String,
    @SerializedName("signer") var signer: Signer,
    @SerializedName("finish_callback_url") var finishCallbackUrl: String,
    @SerializedName("views") var views: Views,
    @SerializedName("timestamp") var timestamp: Timestamp,
    @SerializedName("labels") var labels: List<MutableList<String>>,
    @SerializedName("ui_locales") var uiLocales: List<String>,
)
