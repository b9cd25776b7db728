/*
 * Maps the time-slot API reply through Gson: data wraps SlotsData, which holds advanced and
 * express slot sets, pickup and drop-off flags, and dated slots.
 */
package ae.velvolix.datamodel.nimbus

import ae.velvolix.lease.datamodel.DateSlot
import ae.velvolix.lease.datamodel.Slots
import com.google.gson.annotations.SerializedName
import unnamed.BaseResponse

data class TimeSlotsResponse(val data: SlotsData) : BaseResponse() {

    class SlotsData {

        @SerializedName("advanced")
        var advance: Slots? = null

        @SerializedName("customer_pickup_enabled")
        var customerPickupEnabled: Boolean = false

        @SerializedName("agent_dropoff_enabled")
        var agentDropOffEnabled: Boolean = false

        /**
         * With no SerializedName, Gson reads this from the key express by field name.
         */
        lateinit var express: Slots

        @SerializedName("days")
        lateinit var days: List<DateSlot>
    }
}
