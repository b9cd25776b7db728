package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The backend envelope ("code", "message") around a "data" value, for answers that have no
 * response class of their own. The type argument is read from the API method's return type, so
 * Gson fills [data] with that type.
 */
open class DataResponse<T>(@SerializedName("data") val data: T) : BaseModel()
