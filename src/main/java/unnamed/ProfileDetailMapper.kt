package unnamed

import ae.velvolix.datamodel.nimbus.ProfileDetail
import ae.velvolix.datamodel.nimbus.UserDocsUiModel

/**
 * The document upload's model of a profile's KYC detail: the documents it still requires (none
 * when the detail or its list is missing).
 */
object ProfileDetailMapper {

    class ProfileDocuments(val documents: UserDocsUiModel)

    @JvmStatic
    fun map(profileDetail: ProfileDetail?): ProfileDocuments =
        ProfileDocuments(profileDetail?.docsModel ?: UserDocsUiModel())
}
