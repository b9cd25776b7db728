/*
 * Lists the kinds of check codes, each tied to its raw string.
 */
package ae.velvolix.fragments.validation

enum class CodeType(var value: String) {
    EMAIL("email"),
    OUTSTANDING_BALANCE("outstanding_balance"),
    PAYMENT_METHOD("payment_method"),
    TOURIST_DOCUMENTS_REGISTRATION("tourist_documents_registration"),
    TOURIST_SECURITY_DEPOSIT("tourist_security_deposit"),
    PHONE_NUMBER("phone_number"),
    PROFILE_DOCUMENTS("profile_documents"),
    /**
     * The string here is longer than the constant's name, so match on the string, not the name.
     */
    DOCUMENT_VERSION("document_version_number"),
    P2P_ELIGIBILITY("p2p_eligibility"),
    DOCUMENT_REQUEST("document_request");

    companion object {
        /**
         * Matching is exact and case-sensitive, and an unknown string returns null instead of
         * throwing as valueOf would.
         */
        fun fromValue(value: String): CodeType? = CodeType.values().firstOrNull { it.value == value }
    }
}
