package unnamed

/**
 * What the registration wizard gathers besides the customer: the driving licence's details, the
 * URLs of the uploaded documents and the device's push token.
 */
class RegistrationRequest {

    @JvmField
    val reqLicenseDetail = LicenseDetail()

    private val documents = Documents()

    var deviceToken: DeviceToken? = null
        private set

    fun documents(): Documents = documents

    fun updateDeviceToken(token: DeviceToken) {
        deviceToken = token
    }

    /** The licence step's fields; the issued city and country are the codes the backend keeps. */
    class LicenseDetail {
        var licenceNumber: String? = null
        var licensePlaceOfIssue: String? = null
        var licenseIssueDate: String? = null
        var licenseExpiryDate: String? = null
        var issuedCityCode: String? = null
        var issuedCountryCode: String? = null
    }

    /** The uploaded documents' URLs by register key (CountryPreferences.getRegisterKeyFor). */
    class Documents {
        val urls = HashMap<String, String>()

        /** The URLs of the last upload of each document replace the ones kept before. */
        fun updateDocumentUrls(uploaded: Map<String, String>) {
            urls.clear()
            urls.putAll(uploaded)
        }
    }
}
