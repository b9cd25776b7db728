package unnamed

import com.google.gson.annotations.SerializedName

/** Answer of a document upload: the stored document, in "data". */
class UploadResponse(@SerializedName("data") val document: UploadedFile) : BaseModel()
