// Stand-in for the identity-document SDK's journey server (the SDK's setting jaltezo.api.base.url,
// pointed at this backend's jaltezo/ path): client-key sign-in, white label, journeys started,
// resumed, paused and completed, their steps' uploads and summaries, with state in memory.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.WeakHashMap

/** One journey as the server keeps it. */
class JaltezoJourney(val id: String, val flowId: String, val steps: JsonArray, val deviceId: String?) {
    /** "in_progress", "paused" or "completed". */
    var state = "in_progress"
    /** Images received per step id (the step's first image, then its second if any); uploads arrive side by side. */
    val images: MutableMap<Int, List<ByteArray>> = java.util.concurrent.ConcurrentHashMap()
    val skipped = mutableSetOf<Int>()
    var blocked: JsonObject? = null
}

/** What the journey stand-in keeps, for one backend. */
class JaltezoState {
    /** Client keys the server accepts, and the tokens it handed out for them. */
    val clientKeys = mutableSetOf<String>()
    val tokens = mutableSetOf<String>()
    val journeys = linkedMapOf<String, JaltezoJourney>()
    /** Devices (their device_id) whose journeys are blocked. */
    val blockedDevices = mutableSetOf<String>()
}

private val states = WeakHashMap<Backend, JaltezoState>()
val Backend.jaltezo: JaltezoState get() = states.getOrPut(this) { JaltezoState() }

/** The parts of a multipart/form-data body, by name (bytes as sent). */
fun multipart(request: RecordedRequest): Map<String, ByteArray> {
    val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
    val body = String(request.body.readByteArray(), Charsets.ISO_8859_1)
    return body.split("--$boundary").mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }.toMap()
}

fun Backend.jaltezoRoutes() {
    val state = jaltezo
    documents.getAsJsonArray("jaltezo/client-keys")?.forEach { state.clientKeys += it.asString }
    fun json(status: Int, body: Any) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json").setBody(body.toString())
    fun error(status: Int, code: String, message: String) = json(status, JsonObject().apply {
        addProperty("error_code", code)
        addProperty("message", message)
        add("error_handling", JsonObject().apply { addProperty("handling_approach", "forward_to_host_app") })
    })
    fun signedIn(request: RecordedRequest, answer: () -> MockResponse) =
        if (bearer(request) in state.tokens) answer()
        else error(401, "unauthorized", "The session is not valid")
    fun text(parts: Map<String, ByteArray>, name: String) = parts[name]?.let { String(it, Charsets.UTF_8) }

    fun summary(journey: JaltezoJourney): JsonObject {
        val stepSummaries = JsonArray()
        journey.steps.forEach { step ->
            val id = step.asJsonObject["step_id"].asInt
            val done = id in journey.images || id in journey.skipped
            stepSummaries.add(JsonObject().apply {
                add("definition", step)
                add("result", JsonObject().apply {
                    addProperty("status", if (done) "Submitted" else "Not Submitted")
                    addProperty("is_concluded", done)
                    addProperty("has_passed_rules", id in journey.images)
                    addProperty("attempt_id", "${journey.id}-$id")
                })
            })
        }
        val uiSteps = journey.steps.count { it.asJsonObject["step_type"].asString != "Finish" }
        return JsonObject().apply {
            addProperty("is_completed", journey.state == "completed")
            addProperty("journey_id", journey.id)
            add("step_summaries", stepSummaries)
            add("definition", JsonObject().apply {
                addProperty("ui_step_count", uiSteps)
                addProperty("workflow_mode", "sequential")
            })
            add("result", JsonObject().apply {
                addProperty("allow_finish", journey.images.size + journey.skipped.size >= uiSteps)
                addProperty("allow_continue_later", true)
                addProperty("ui_completed_steps", journey.images.size + journey.skipped.size)
                journey.blocked?.let { add("blocked_transaction", it) }
            })
            addProperty("polling_period_ms", 1000)
        }
    }
    fun journeyOf(id: String?, answer: (JaltezoJourney) -> MockResponse) =
        state.journeys[id]?.let(answer) ?: error(404, "invalid journey_id", "Invalid journey_id")

    routes["POST jaltezo/journey/client-sdk/authenticate"] = { request ->
        val key = request.body.readUtf8().split("&").map { it.split("=", limit = 2) }
            .firstOrNull { it[0] == "client_key" }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }
        if (key != null && key in state.clientKeys) {
            val token = "jz-token-${state.tokens.size + 1}"
            state.tokens += token
            json(200, JsonObject().apply { addProperty("auth_token", token) })
        } else error(401, "invalid_client_key", "The client key is not valid")
    }
    routes["GET jaltezo/journey/white-label"] = { request ->
        signedIn(request) {
            json(200, JsonObject().apply {
                add("white_labeling_model", JsonObject())
                add("prefetch_resources", JsonArray())
            })
        }
    }
    routes["POST jaltezo/journey/v2/start-journey"] = { request ->
        signedIn(request) {
            val parts = multipart(request)
            val flowId = text(parts, "journeyDefinitionId").orEmpty()
            val steps = documents.getAsJsonObject("jaltezo/flows/$flowId")?.getAsJsonArray("steps")
            if (steps == null) error(404, "invalid_journey_definition", "Unknown flow $flowId")
            else {
                val deviceId = text(parts, "appMetadata")?.let {
                    com.google.gson.JsonParser.parseString(it).asJsonObject["device_id"]?.asString
                }
                val journey = JaltezoJourney("journey-${state.journeys.size + 1}", flowId, steps.deepCopy(), deviceId)
                if (deviceId != null && deviceId in state.blockedDevices) {
                    journey.blocked = JsonObject().apply {
                        addProperty("can_retry", false)
                        addProperty("block_reason_code", "device_blocked")
                        addProperty("block_reason_title", "Verification is not available")
                        addProperty("block_reason_message", "This device can't be used for verification right now.")
                        addProperty("cool_down_until", java.time.Instant.now().plusSeconds(24 * 3600).toString())
                        add("all_block_reasons", JsonArray().apply {
                            add(JsonObject().apply { addProperty("block_reason_code", "device_blocked") })
                        })
                    }
                }
                state.journeys[journey.id] = journey
                json(200, JsonObject().apply { add("journey_summary", summary(journey)) })
            }
        }
    }
    routes["POST jaltezo/journey/v2/resume-journey"] = { request ->
        signedIn(request) {
            journeyOf(text(multipart(request), "journey_id")) { journey ->
                if (journey.state == "completed") error(400, "journey_completed", "The journey is already completed")
                else {
                    journey.state = "in_progress"
                    val next = journey.steps.map { it.asJsonObject }.firstOrNull {
                        val id = it["step_id"].asInt
                        id !in journey.images && id !in journey.skipped
                    } ?: journey.steps.last().asJsonObject
                    json(200, next)
                }
            }
        }
    }
    routes["POST jaltezo/journey/v2/pause-journey"] = { request ->
        signedIn(request) {
            journeyOf(text(multipart(request), "journey_id")) { journey ->
                journey.state = "paused"
                json(200, JsonObject().apply { addProperty("success", true); addProperty("message", "Journey paused") })
            }
        }
    }
    routes["POST jaltezo/journey/v2/complete-journey"] = { request ->
        signedIn(request) {
            // The journey's id comes as journey_id, or as journeyId from the host's finish.
            val parts = multipart(request)
            journeyOf(text(parts, "journey_id") ?: text(parts, "journeyId")) { journey ->
                journey.state = "completed"
                json(200, JsonObject().apply { addProperty("success", true); addProperty("message", "Journey completed") })
            }
        }
    }
    // A step's upload (step_id, with its images) or, without images, the step passed over (stepId).
    routes["POST jaltezo/journey/v2/process-journey-step"] = { request ->
        signedIn(request) {
            val parts = multipart(request)
            journeyOf(text(parts, "journey_id")) { journey ->
                val stepId = (text(parts, "step_id") ?: text(parts, "stepId"))?.toIntOrNull()
                val step = journey.steps.map { it.asJsonObject }.firstOrNull { it["step_id"].asInt == stepId }
                when {
                    step == null -> error(400, "invalid_step_id", "Unknown step $stepId")
                    parts.containsKey("step_id") -> {
                        journey.images[stepId!!] = listOfNotNull(parts["stepImage"], parts["stepImage2"])
                        json(200, "true")
                    }
                    else -> {
                        journey.skipped += stepId!!
                        json(200, JsonObject().apply {
                            addProperty("journeyId", journey.id)
                            add("processingStep", step)
                        })
                    }
                }
            }
        }
    }
    routes["GET jaltezo/journey/summary/"] = { request ->
        signedIn(request) {
            journeyOf(request.requestUrl!!.pathSegments.last()) { journey -> json(200, summary(journey)) }
        }
    }
    routes["POST jaltezo/metrics/send"] = { _ -> json(200, JsonObject()) }
    routes["POST jaltezo/billing/record-transaction"] = { request ->
        signedIn(request) { json(200, JsonObject().apply { addProperty("success", true); addProperty("message", "") }) }
    }
}
