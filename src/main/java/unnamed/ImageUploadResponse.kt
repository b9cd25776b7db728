package unnamed

import com.google.gson.annotations.SerializedName

/** Answer of a boarding photo upload: the stored photo, in "data". */
class ImageUploadResponse(@SerializedName("data") val uploadedFile: UploadedFile) : BaseModel()
