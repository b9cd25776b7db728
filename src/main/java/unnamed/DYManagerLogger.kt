package unnamed

import java.util.UUID

/** The analytics session of this run of the app: one id from the first use until the process ends. */
object DYManagerLogger {
    private val session: String by lazy { UUID.randomUUID().toString() }

    @JvmStatic
    fun currentSession(): String = session
}
