package unnamed

import com.google.gson.annotations.SerializedName

/** A file the backend stored for an upload; [url] is where it can be read back. */
data class UploadedFile(@SerializedName("url") val url: String)
