/*
 * Holds the ticket string that Gson reads from the JSON "ticket" key.
 */
package ae.velvolix.datamodel

import com.google.gson.annotations.SerializedName

data class PasswordChangeTicket(@SerializedName("ticket") private var ticket: String)
