/*
 * Wraps a password-change ticket read from the JSON "data" key, on top of BaseModel.
 */
package ae.velvolix.datamodel

import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class PasswordChangeResponse(@SerializedName("data") private var data: PasswordChangeTicket? = null) : BaseModel()
