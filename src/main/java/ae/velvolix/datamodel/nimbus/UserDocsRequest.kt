package ae.velvolix.datamodel.nimbus

import com.google.gson.annotations.SerializedName

/** Body of update_profile_documents: the documents that now have an uploaded url. */
data class UserDocsRequest(
    @SerializedName("docs")
    val docs: List<UserDocs>,
)
