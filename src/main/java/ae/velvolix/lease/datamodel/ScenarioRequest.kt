/*
 * Carries a single action string, sent as JSON under "action".
 */
package ae.velvolix.lease.datamodel

import com.google.gson.annotations.SerializedName

data class ScenarioRequest(
    @SerializedName("action")
    val action: String,
)
