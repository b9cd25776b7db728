package unnamed

/** Logging through Timber: static shortcuts, and the logger that Koin hands out. */
object Logging {

    @JvmStatic
    fun info(message: String?, vararg args: Any) = Timber.FOREST.info(message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any) = Timber.FOREST.error(message, *args)

    /**
     * The logger that screens and view models inject: Timber's tree API, whose lines go to every
     * planted tree, plus log() and i() as short forms of debug() and info().
     */
    open class Logger : Timber.LogTree() {

        fun log(message: String?, vararg args: Any) = debug(message, *args)

        fun i(message: String?, vararg args: Any) = info(message, *args)

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            for (tree in Timber.getTrees()) {
                if (tree === this) continue
                if (tag != null) tree.explicitTag.set(tag)
                tree.prepareLog(priority, t, message)
            }
        }
    }
}

/** The injected logger under the name some screens use. */
typealias Logger2 = Logging.Logger
