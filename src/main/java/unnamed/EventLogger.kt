package unnamed

/**
 * Logs user milestones (trip started, trip ended, document dropped, ...) to the same analytics
 * destinations as [Analytics]; the pairs become the event's properties.
 */
object EventLogger {

    @JvmStatic
    fun log(event: String) = Analytics.logEvent(event)

    @JvmStatic
    fun logUserEvent(event: String) = Analytics.logEvent(event)

    @JvmStatic
    fun logEvent(event: String, vararg properties: Pair<String, Any?>) =
        Analytics.logEvent(event, if (properties.isEmpty()) null else linkedMapOf(*properties))
}
