package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Answer of a P2P boarding photo upload. The backend keeps only the stored file's name, which the
 * boarding request later lists among its images.
 */
class BoardingImageResponse(@SerializedName("data") val payload: Payload) : BaseModel() {

    data class Payload(@SerializedName("file_name") val fileName: String)
}
