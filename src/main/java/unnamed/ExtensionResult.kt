package unnamed

import ae.velvolix.datamodel.nimbus.FeesModel

/**
 * Outcome of a trip-extension estimate: on success the fees (the server's plus the extension's own
 * line), otherwise the error text.
 */
data class ExtensionResult(
    val success: Boolean,
    val fees: List<FeesModel>? = null,
    val message: String? = null,
)
