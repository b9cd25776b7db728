// Stand-in for the in-app engagement SDK's server (SdkApi): hands out the flows that a test put in
// its state and keeps what the SDK sends (events, attributes, the user's actions on flows).
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Collections
import java.util.WeakHashMap

/** What the engagement server holds and received, for one backend. */
class PlotlineState {
    /** Flow triggers the init data hands out (none unless a test puts one in). */
    val flows = JsonArray()
    /** Each flow's steps, by flow id, as a campaign trigger answers them. */
    val flowSteps = mutableMapOf<String, JsonArray>()
    /** Bodies of the flow actions (shown, click, impression...), in order. */
    val actions = Collections.synchronizedList(mutableListOf<JsonObject>())
    /** Every other call the SDK made ("sdk/event/track" -> bodies), in order. */
    val received = Collections.synchronizedList(mutableListOf<Pair<String, JsonObject>>())

    /** Puts a flow in: its trigger in the init data and its steps behind it. */
    fun serve(flow: JsonObject) {
        flows.add(flow.getAsJsonObject("trigger"))
        flowSteps[flow.getAsJsonObject("trigger")["flowId"].asString] = flow.getAsJsonArray("flowSteps")
    }
}

private val states = Collections.synchronizedMap(WeakHashMap<Backend, PlotlineState>())
val Backend.plotline: PlotlineState get() = states.getOrPut(this) { PlotlineState() }

fun Backend.plotlineRoutes() {
    val state = plotline
    routes["POST sdk/init"] = { _ ->
        ok(JsonObject().apply { add("flows", state.flows.deepCopy()) })
    }
    // The first triggered flow that has steps shows; a trigger of none answers that nothing does.
    routes["POST sdk/campaign/trigger"] = { request ->
        val flowId = body(request).getAsJsonArray("campaigns").map { it.asJsonObject }
            .firstOrNull { it["type"].asString == "FLOW" && state.flowSteps.containsKey(it["id"].asString) }?.get("id")?.asString
        val data = JsonObject()
        if (flowId == null) data.addProperty("campaignType", "NONE")
        else {
            data.addProperty("campaignType", "FLOW")
            data.add("flowData", JsonObject().apply { addProperty("flowId", flowId); add("flowSteps", state.flowSteps.getValue(flowId).deepCopy()) })
        }
        ok(data)
    }
    routes["POST sdk/flow/save-action"] = { request -> state.actions += body(request); ok(JsonObject()) }
    routes["POST sdk/"] = { request ->
        state.received += request.requestUrl!!.encodedPath.trim('/') to body(request)
        ok(JsonObject())
    }
}
